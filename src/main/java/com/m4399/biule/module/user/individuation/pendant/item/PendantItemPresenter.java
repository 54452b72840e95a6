/*
 * Binds a PendantItem to its cell and handles taps on it. A tap opens the pendant preview once the
 * login check passes.
 */
package com.m4399.biule.module.user.individuation.pendant.item;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;

public class PendantItemPresenter extends ItemPresenter<PendantItemContract.View, PendantItem>
        implements PendantItemContract.Presenter {
    @Override
    protected void onBindItem(PendantItemContract.View view, PendantItem item) {

        // The lock is cleared first because a recycled cell may still show the previous item's
        // lock. It is then shown again only for an item that is both locked and available.
        getView().hideLock();

        if (item.isLocked() && item.isAvailable()) {
            getView().showLock(item.getPower());
        }

        getView().showCheck(item.isSelected() && item.isAvailable());
        getView().showHeadgear(item.getHeadgearUrl());
        getView().showPurfle(item.getPurfleUrl());
        getView().showAvatar();

        showLabelBadge();

        getView().showPendantName(item.getPendant().getName());
    }

    public void showLabelBadge() {
        getView().setLabel(getItem().getLabelColor(), getItem().getLabelText());
        //设置badge
        if (getItem().isNewest()) {
            getView().showLabel(getItem().isNewest());
        } else if (getItem().isActivity()) {
            getView().showLabel(getItem().isActivity());
        } else {
            getView().showLabel(false);
        }
    }

    @Override
    public void onItemClick() {
        if (getItem().isTracked()) {
            UmengAnalytics.onEventParameter("action_user_individuation", "name", "挂件项");
        }
        // The preview starts only when ringing the login door returns true.
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            getRouter().startPendantPreview(getItem().getPendant());
        }
    }
}
