/*
 * Model for the head row; fromJson ignores its JSON and returns a fresh empty item.
 */
package com.m4399.biule.module.faction.code.head;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;

/**
 * 顶部
 */

public class HeadItem extends SceneModel {
    public static HeadItem fromJson(JsonObject json) {
        return new HeadItem();
    }
}
