/*
 * Fills the header view from a FightHeaderData item and opens the author's home page when the
 * user-info area is tapped.
 */
package com.m4399.biule.module.fight.detail.header;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 斗图详情界面头部
 */
public class FightHeaderPresenter extends ItemPresenter<FightHeaderContract.View, FightHeaderData>
    implements FightHeaderContract.Presenter {

    @Override
    protected void onBindItem(FightHeaderContract.View view, FightHeaderData item) {
        getView().bindTitle(item.getNames());

        // The participation and favor lines come from string templates with the partake count and
        // the total funny count as arguments. For example, a partake count of 12 fills the
        // participation template with 12.
        getView().bindParticipation(Biule.getStringResource(
            R.string.photo_fight_participation_template, item.getPartakeNum()));
        getView().bindFavor(Biule.getStringResource(R.string.photo_fight_favor_template, item.getTotalFunny()));

        getView().bindIntro(item.getText());

        getView().bindNickName(item.getUsername());
        getView().bindTime(item.getTime());

        getView().loadPhoto(item.getPhoto());
        getView().loadAvatar(item.getIcon());
    }

    @Override
    public void userInfoOnClick() {
        // The analytics event is sent even when no item is bound; navigation only happens once an
        // item exists.
        UmengAnalytics.onEvent("action_fight_follow_host");

        FightHeaderData fight = getItem();
        if (fight != null) {
            getView().getRouter().startUserHome(fight.getUserId());
        }
    }
}
