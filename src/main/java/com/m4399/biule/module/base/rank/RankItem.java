/*
 * Wraps a RankInfo as a list item, forwarding its rank and user fields and deriving rank-dependent
 * looks: the champion and top-3 flags, the badge name and the avatar border colour name. The
 * decoration icons and the property colour are plain settable strings that stay null unless set.
 * RankPresenter reads all of them when it binds a row.
 */
package com.m4399.biule.module.base.rank;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.verify.VerifiedInfo;

public class RankItem extends SceneModel {
    private String propertyIcon;
    private RankInfo rankInfo;
    private String ribbonIcon, sparkIcon, crownIcon;
    private String propertyColor;

    public RankItem(RankInfo info, String icon) {
        rankInfo = info;
        propertyIcon = icon;
    }

    public boolean isChampion() {
        return getRank() == 1;
    }

    public boolean isTop3() {
        // Only an upper bound is checked, so rank 0 counts as top 3. That is the default when
        // fromJson left the ranking unset.
        return getRank() <= 3;
    }

    public int getRank() {
        return rankInfo.getRanking();
    }

    /**
     * Each user getter assumes that rankInfo and its user are non-null, or it throws
     * NullPointerException.
     */
    public VerifiedInfo getVerifyInfo() {
        return rankInfo.getUser().getVerify();
    }

    public String getNickname() {
        return rankInfo.getUser().getNickname();
    }

    public String getAvatarUrl() {
        return rankInfo.getUser().getIcon();
    }

    public int getUserId() {
        return rankInfo.getUser().getUserId();
    }

    public boolean isMe() {
        // Asks the UserManager singleton whether this row's user id is that user.
        return UserManager.getInstance().isUser(getUserId());
    }

    public String getPropertyIcon() {
        return propertyIcon;
    }

    public String getRibbonIcon() {
        return ribbonIcon;
    }

    public void setRibbonIcon(String ribbonIcon) {
        this.ribbonIcon = ribbonIcon;
    }

    public String getSparkIcon() {
        return sparkIcon;
    }

    public void setSparkIcon(String sparkIcon) {
        this.sparkIcon = sparkIcon;
    }

    public String getCrownIcon() {
        return crownIcon;
    }

    public void setCrownIcon(String crownIcon) {
        this.crownIcon = crownIcon;
    }

    public String getPropertyColor() {
        return propertyColor;
    }

    public void setPropertyColor(String propertyColor) {
        this.propertyColor = propertyColor;
    }

    public String getBadgeIcon() {
        // Rank 3 and every rank outside 1–2 fall through to the copper name, so rank 7 also gets
        // copper. The presenter only makes the badge visible for top 3.
        switch (getRank()) {
            case 1:
                return "app_icon_badge_rank_gold";
            case 2:
                return "app_icon_badge_rank_silver";
            case 3:
            default:
                return "app_icon_badge_rank_copper";
        }
    }

    public String getAvatarBorderColor() {
        // Unlike the badge, ranks beyond 3 return white, the same as rank 1. The view holder turns
        // these names into colour resources.
        switch (getRank()) {
            case 1:
                return "white";
            case 2:
                return "silver";
            case 3:
                return "copper";
            default:
                return "white";
        }
    }

    public String getPropertyText() {
        return rankInfo.getProperty();
    }
}
