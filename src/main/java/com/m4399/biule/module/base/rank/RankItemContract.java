package com.m4399.biule.module.base.rank;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.user.UserInfoItemView;

public interface RankItemContract {
    interface Presenter extends ItemPresenterInterface<View, RankItem> {
    }

    /**
     * Row view for one ranking entry; nickname, avatar and verify binding come from
     * UserInfoItemView.
     */
    interface View extends UserInfoItemView, ItemView {
        /**
         * 显示排名。
         *
         * @param ranking          排名。
         * @param top3             是否是前3。
         * @param rankingTextSize  排名文字大小。
         */
        void showRanking(int ranking, boolean top3, float rankingTextSize);

        /**
         * Shows the badge image named by icon; visible decides whether the badge is shown for this
         * row.
         */
        void showBadge(String icon, boolean visible);

        /**
         * 设置头像边框颜色。
         *
         * @param color 颜色。
         */
        void setAvatarBorderColor(String color);

        /**
         * 显示属性。
         *
         * @param icon  属性标签图标。
         * @param text  属性值。
         * @param color 属性值颜色。
         */
        void showProperty(String icon, String text, String color);

        /**
         * 显示装饰品。
         *
         * @param crownIcon 冠。
         * @param sparkIcon 火花。
         * @param ribbonIcon 缎带。
         */
        void showDecoration(String crownIcon, String sparkIcon, String ribbonIcon);

        /**
         * 显示当前用户。
         */
        void showMe();
    }
}
