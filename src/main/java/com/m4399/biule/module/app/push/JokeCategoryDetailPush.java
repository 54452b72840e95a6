/*
 * Opens the detail screen of one joke category. parse reads "category" and sets notification id
 * 18, and the tap opens CategoryActivity with that category as an extra.
 */
package com.m4399.biule.module.app.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.category.CategoryActivity;
import com.m4399.biule.util.JsonUtils;

/**
 * 笑话分类详情。
 */
public class JokeCategoryDetailPush extends BasePush {
    private int category;

    @Override
    public void parse(JsonObject jsonObject) {
        super.parse(jsonObject);

        category = JsonUtils.getInt(jsonObject, "category");
        setNotificationType(18);
        setEventName("笑话分类详情");
    }

    @Override
    public boolean canHandle() {
        // When JokeModel reports the category as unsupported, dispatch never calls handle, so
        // nothing is posted and no feedback is sent.
        return JokeModel.isCategorySupported(category);
    }

    @Override
    protected void fillIntent(Context context, Intent intent) {
        intent.setClass(context, CategoryActivity.class);
        intent.putExtra("com.m4399.biule.extra.JOKE_CATEGORY", category);
    }
}
