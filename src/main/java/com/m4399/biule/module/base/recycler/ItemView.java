/*
 * Row actions for presenters: open a home page, route a URL, show a menu.
 */
package com.m4399.biule.module.base.recycler;

import com.m4399.biule.app.ViewInterface;

@Deprecated
public interface ItemView extends ViewInterface {

    void startHome(int hostId);

    void startUrl(String url);

    void showContextMenu();

}
