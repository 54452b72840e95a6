/*
 * Joke model for hhxb rows. fromJson creates an instance and fills it with the JokeModel parse of
 * the given JSON.
 */
package com.m4399.biule.module.joke.hahaxiaobao;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.JokeModel;

public class HhxbItemModel extends JokeModel {

    public static HhxbItemModel fromJson(JsonObject json) {
        HhxbItemModel item = new HhxbItemModel();
        item.parse(json);
        return item;
    }
}
