/*
 * Tracks the current menu tag and keeps the menu view in sync. Each attach clears the selection
 * and selects the stored tag, or the first menu when there is none. selectTag changes the tag and
 * posts a MenuTagEvent on the main bus.
 */
package com.m4399.biule.module.base.menu;

import android.os.Bundle;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.Buses;
import com.m4399.biule.util.StringUtils;

public class MenuPresenter extends BasePagePresenter<MenuContact.View> {
    private String tag;
    private MenuSelectEvent selectEvent;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        if (arguments != null && arguments.containsKey("com.m4399.biule.extra.FRAGMENT_TAG")) {
            tag = arguments.getString("com.m4399.biule.extra.FRAGMENT_TAG");
        }
    }

    @Override
    public void attachView(MenuContact.View view, boolean firstAttach) {
        super.attachView(view, firstAttach);

        view.unselectAllMenus();
        if (StringUtils.isEmpty(tag)) {
            view.selectFirstMenu();
        } else {
            getView().selectMenu(tag);
        }
    }

    protected void onMenuSelected(String tag) {
    }

    public void selectTag(String requestTag) {
        // Reselecting the current tag does nothing and posts no event. Because selecting the first
        // menu on attach does not set tag, a first tap on that menu still posts one.
        if (requestTag.equals(tag)) {
            return;
        }

        tag = requestTag;

        getView().unselectAllMenus();
        getView().selectMenu(requestTag);
        Buses.postToMainBus(new MenuTagEvent(requestTag));
    }
}
