/*
 * SceneModel holding a list of adapter items, backed by a new ArrayList unless one is supplied;
 * addItem goes through CollectionUtils.add and returns this for chaining.
 */
package com.m4399.biule.module.base.recycler;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Item的列表.
 */
public class ItemList<T extends AdapterItem> extends SceneModel {
    private List<T> items;

    public ItemList() {
        this(new ArrayList<>());
    }

    public ItemList(List<T> items) {
        this.items = items;
    }

    public ItemList addItem(T item) {
        CollectionUtils.add(items, item);
        return this;
    }

    public List<T> getItems() {
        return items;
    }
}
