/*
 * Carries a menu tag; MenuPresenter posts it on the main bus, and MenuFragmentSwitcher reads the
 * tag to pick the fragment to show.
 */
package com.m4399.biule.module.base.menu;

import com.m4399.biule.app.BaseEvent;

public class MenuTagEvent extends BaseEvent {
    private String tag;

    public MenuTagEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
