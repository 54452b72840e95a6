/*
 * Hosts the system-notification list screen. It gives the refresh-and-load-more base fragment its
 * page name, page id and a SystemAdapter, with SystemPresenter as the presenter type.
 */
package com.m4399.biule.module.notification.system;

import com.m4399.biule.app.BaseAdapter;
import com.m4399.biule.module.base.content.RefreshMoreFragment;

public class SystemFragment extends RefreshMoreFragment<SystemViewInterface, SystemPresenter, SystemModel> implements
        SystemViewInterface {
    @Override
    public String getName() {
        return "page.notification.system";
    }

    @Override
    public String getPageId() {
        return "page.id.notification.system";
    }

    @Override
    public BaseAdapter<SystemModel> onCreateAdapter() {
        return new SystemAdapter();
    }
}
