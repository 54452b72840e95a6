package com.m4399.biule.module.faction.code.power;

import com.m4399.biule.app.SceneModel;

/**
 * 更新战力
 */

public class UpdateItem extends SceneModel {
}
