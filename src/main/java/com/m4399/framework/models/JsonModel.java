package com.m4399.framework.models;

import org.json.JSONObject;

/**
 * 可通过{@link JSONObject}获取数据的Model类
 *
 */
public abstract class JsonModel extends CursorModel {

    /**
     * 从{@link JSONObject}解析数据
     *
     * @param json 数据
     */
    public abstract void parse(JSONObject json);
}
