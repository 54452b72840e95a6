/*
 * Fight home view: a pager typed by b that also binds user info and shows the title, a guest
 * nickname, total capacity and sponsor count.
 */
package com.m4399.biule.module.fight.home;

import com.m4399.biule.module.base.pager.PagerViewInterface;
import com.m4399.biule.module.user.UserInfoItemView;

public interface FightHomeContract {
    interface View extends PagerViewInterface<b>, UserInfoItemView {
        void showHomeTitle(String nickname);

        void showGuestNickname();

        void showFightingCapacity(int total);

        void showSponsorFightCount(int sponsorCount);
    }
}
