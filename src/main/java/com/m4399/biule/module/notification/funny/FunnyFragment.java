/*
 * Hosts the funny-notification list screen. It gives the refresh-and-load-more base fragment its
 * page name and page id strings and a FunnyAdapter, with FunnyPresenter as the presenter type.
 */
package com.m4399.biule.module.notification.funny;

import com.m4399.biule.app.BaseAdapter;
import com.m4399.biule.module.base.content.RefreshMoreFragment;

/**
 * 赞.
 */
public class FunnyFragment extends RefreshMoreFragment<FunnyViewInterface, FunnyPresenter, FunnyModel> implements
        FunnyViewInterface {
    @Override
    public String getName() {
        return "page.notification.funny";
    }

    @Override
    public String getPageId() {
        return "page.id.notification.funny";
    }

    @Override
    public BaseAdapter<FunnyModel> onCreateAdapter() {
        return new FunnyAdapter();
    }
}
