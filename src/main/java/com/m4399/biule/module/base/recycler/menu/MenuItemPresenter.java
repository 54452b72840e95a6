/*
 * Binds a MenuEntry's icon and name resources to the view and routes row clicks. A click always
 * reports the entry's module event first. It may then stop at a login gate. Only when a target URL
 * is present does it report the optional second event and open the URL through the router.
 */
package com.m4399.biule.module.base.recycler.menu;

import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.wujilin.doorbell.Doorbell;

/**
 * Presenter for {@link com.m4399.biule.module.base.recycler.menu.MenuViewHolder}.
 * */

public class MenuItemPresenter extends ItemPresenter<MenuItemContract.View, MenuEntry>
        implements MenuItemContract.Presenter {

    @Override
    protected void onBindItem(MenuItemContract.View view, MenuEntry item) {
        // Passes resource ids as they are; the view resolves them.
        view.bindMenu(item.getIconRes(), item.getTextRes());
    }

    @Override
    public void onItemClick() {
        UmengAnalytics.reportUmengEvent(getItem().getModuleEvent());

        // The click ends here when the entry needs login and Doorbell.ring returns false; the
        // module event reported above is still counted.
        if (getItem().isRequireLogin() && !Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            return;
        }

        // With an empty target URL the click does nothing past the reports, and the second event
        // is not sent.
        if (!StringUtils.isEmpty(getItem().getTargetUrl())) {
            if (getItem().hasUmengEvent()) {
                UmengAnalytics.reportUmengEvent(getItem().getUmengEvent());
            }
            getRouter().startUrl(getItem().getTargetUrl());
        }
    }
}
