/*
 * Pushes one RankItem into its row view and routes taps on the row.
 */
package com.m4399.biule.module.base.rank;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;

public class RankPresenter extends ItemPresenter<RankItemContract.View, RankItem>
        implements RankItemContract.Presenter {

    @Override
    protected void onBindItem(RankItemContract.View view, RankItem item) {
        // Top-3 rows get size 14 and the others 12. The view holder passes this to setTextSize, so
        // the value is in sp.
        int rankingSize = item.isTop3() ? 14 : 12;
        view.showRanking(item.getRank(), item.isTop3(), rankingSize);
        view.showBadge(item.getBadgeIcon(), item.isTop3());
        view.bindNickname(item.getNickname());
        view.showProperty(item.getPropertyIcon(), item.getPropertyText(), item.getPropertyColor());
        view.setAvatarBorderColor(item.getAvatarBorderColor());
        // This runs after bindNickname, so the "me" label replaces the nickname on the current
        // user's row.
        if (item.isMe()) {
            view.showMe();
        }

        view.bindAvatar(item.getAvatarUrl());
        // Assumes the item's verify info is non-null.
        view.bindVerify(item.getVerifyInfo().isVerified(), item.getVerifyInfo().getIconResource());

        // Crown, spark and ribbon icons are only pushed for rank 1, the only rank that uses the
        // champion layout.
        if (item.isChampion()) {
            view.showDecoration(item.getCrownIcon(), item.getSparkIcon(), item.getRibbonIcon());
        }
    }

    @Override
    public void onItemClick() {
        UmengAnalytics.onEvent(getItem().getEventId());
        // With no target URL, a tap logs an extra event and opens the user's home page; otherwise
        // the URL is opened.
        if (StringUtils.isEmpty(getItem().getTargetUrl())) {
            UmengAnalytics.onEventParameter("action_user_home_enter"
                    , "feature"
                    , getItem().getAvatarEventValue());
            getRouter().startUserHome(getItem().getUserId());
        } else {
            getRouter().startUrl(getItem().getTargetUrl());
        }
    }
}
