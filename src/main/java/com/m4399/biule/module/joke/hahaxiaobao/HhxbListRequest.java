/*
 * Request for one page of a joke category, parsing each entry into an HhxbItemModel whose type
 * label is not clickable and marking the first row of page 1 as new.
 */
package com.m4399.biule.module.joke.hahaxiaobao;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.category.JokeCategoryRequest;

public class HhxbListRequest extends JokeCategoryRequest {
    private boolean isNewSort = false; //第一页时为true
    private boolean newTagPending = true;  //新标签待显示

    public HhxbListRequest(int page, int category) {
        super(page, category);

        if (page == 1) {
            isNewSort = true;
        } else {
            isNewSort = false;
        }
    }

    @Override
    public AdapterItem parseItem(JsonObject json) {
        HhxbItemModel item = HhxbItemModel.fromJson(json);
        item.setTypeLabelCanClick(false);

        //只在第一页给第一条设置新标签
        if (isNewSort && newTagPending) {
            item.setNew(true);
            newTagPending = false;
        }

        return item;
    }
}
