/*
 * Defines the view and presenter pair for the header row of the fight detail list. The presenter
 * receives a FightHeaderData item, pushes formatted strings, a photo and an avatar URL into the
 * view, and handles taps on the user-info area.
 */
package com.m4399.biule.module.fight.detail.header;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.base.recycler.photo.Photo;

/**
 * 斗图详情界面头部
 */
public interface FightHeaderContract {

    interface View extends ItemContract.View {

        void bindTitle(String title);

        void bindIntro(String intro);

        void bindParticipation(String participation);

        void bindFavor(String favor);

        void bindNickName(String nickName);

        void bindTime(String time);

        void loadPhoto(Photo photo);

        void loadAvatar(String avatarUrl);

        void newFight(String text);
    }

    interface Presenter extends ItemContract.Presenter<View, FightHeaderData> {
        void userInfoOnClick();
    }
}
