/*
 * Wraps the parsed hhxb entries in a single list item, so the whole set sits in the column list as
 * one row.
 */
package com.m4399.biule.module.joke.column.hhxb;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemList;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏-哈哈笑报的数据, 作为一个整体的列表项加入到专栏列表中。
 */
public class ColumnHhxbData extends ItemList<AdapterItem> {

    public ColumnHhxbData(List<AdapterItem> items) {
        super(items);
    }

    public static ColumnHhxbData fromJsonArray(JsonArray jsonArray) {
        int size = jsonArray.size();
        List<AdapterItem> items = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            JsonObject item = JsonUtils.getJsonObject(jsonArray, index);
            // Empty objects are skipped, and entries for which HhxbItemModel returns null are
            // dropped. An array of three where one entry is empty yields two items.
            if (JsonUtils.isEmpty(item)) continue;

            HhxbItemModel itemModel = HhxbItemModel.fromJson(item);
            if (itemModel != null) {
                items.add(itemModel);
            }
        }
        return new ColumnHhxbData(items);
    }
}
