/*
 * Joke model for the hhxb detail header. fromJson creates one and fills it through the JokeModel
 * parse.
 */
package com.m4399.biule.module.joke.hahaxiaobao.detail;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.JokeModel;

public class HhxbDetailHeaderItem extends JokeModel {
    public static HhxbDetailHeaderItem fromJson(JsonObject json) {
        HhxbDetailHeaderItem item = new HhxbDetailHeaderItem();
        item.parse(json);
        return item;
    }
}
