/*
 * Binds a UserCell to its row view. On click it logs an analytics event for some scenes, then asks
 * the view to open the user's home.
 */
package com.m4399.biule.module.user.cell;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class UserCellPresenter extends ItemPresenter<UserCellView, UserCell> implements UserCellPresenterInterface {

    @Override
    protected void onBindItem(UserCellView view, UserCell item) {
        view.bindAvatar(item.getAvatarUrl());
        view.bindNickname(item.getNickname());
        // getVerify must be non-null here, since its methods are called without a check.
        VerifiedInfo verifiedInfo = item.getVerify();
        view.bindVerify(verifiedInfo.isVerified(), verifiedInfo.getIconResource());
        applyNicknameColor(view, verifiedInfo);
    }

    @Override
    public void onItemClick() {
        trackItemClick();
        getView().startHome(getLegacyItem().getUserId());
    }

    private void trackItemClick() {
        // Only scene 19 sends an event; any other scene records nothing.
        switch (getScene()) {
            case 19:
                UmengAnalytics.onEvent("action_joke_tag_detail_participant");
                break;
        }
    }
}
