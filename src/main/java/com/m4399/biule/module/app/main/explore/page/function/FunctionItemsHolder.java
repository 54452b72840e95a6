/*
 * Carries the user's updated function list as a single event object, which the presenter posts on
 * the secondary bus when that list changes.
 */
package com.m4399.biule.module.app.main.explore.page.function;

import com.m4399.biule.module.app.main.explore.page.entry.FunctionItem;

import java.util.List;

/**
 * 二级Bus item
 */
public class FunctionItemsHolder {

    private List<FunctionItem> items;

    public FunctionItemsHolder(List<FunctionItem> Items) {
        this.items = Items;
    }

    public List<FunctionItem> getItems() {
        return items;
    }
}
