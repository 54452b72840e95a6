/*
 * Tag cell model with a deletable flag. The flag decides whether the row shows a delete icon and
 * which source a tap reports.
 */
package com.m4399.biule.module.joke.tag.search;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;

public class TagModel extends TagCellModel {

    private boolean deletable;

    public boolean getDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public static TagModel fromJson(JsonObject jsonObject) {
        // Only the inherited fields are parsed here, so deletable stays false until setDeletable
        // is called.
        TagModel item = new TagModel();
        item.parse(jsonObject);
        return item;
    }
}
