/*
 * Defines the view and presenter pair for one picture row in the fight detail list, with separate
 * callbacks for avatar, favor, share, more and photo taps.
 */
package com.m4399.biule.module.fight.detail.item;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.base.recycler.photo.Photo;

/**
 * 斗图详情界面单图
 *
 */
public interface FightDetailItemContract {

    interface View extends ItemContract.View {

        void bindNickName(String nickName);

        void bindTime(String time);

        /**
         * statusTip is a string resource id, shown only when legal is false.
         */
        void bindStatus(boolean legal, int statusTip);

        void loadAvatar(String avatarUrl);

        void loadPhoto(Photo photo);

        /**
         * funny sets the checked look and favorText is the count shown. favorable controls
         * visibility, and enable decides whether further taps are accepted.
         */
        void bindFavor(boolean funny, String favorText, boolean favorable, boolean enable);
    }

    interface Presenter extends ItemContract.Presenter<View, FightDetailData> {

        void onAvatarClick();

        void onFavorClick();

        void onShareClick();

        void onMoreClick();

        void onPhotoClick();
    }
}
