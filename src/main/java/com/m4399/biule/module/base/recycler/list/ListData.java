/*
 * Carries a titled list of child adapter items; both fields stay null until set, and ListPresenter
 * forwards only the items.
 */
package com.m4399.biule.module.base.recycler.list;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;

import java.util.List;

public class ListData extends SceneModel {
    private List<AdapterItem> items;
    private String title;

    public List<AdapterItem> getItems() {
        return items;
    }

    public void setItems(List<AdapterItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
