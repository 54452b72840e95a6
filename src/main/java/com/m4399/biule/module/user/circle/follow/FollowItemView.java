/*
 * Binding contract for a follow row. It joins user info, unfollow confirmation and private-chat
 * starting with setters for the follow button, introduction, progress, tags and admin badge.
 */
package com.m4399.biule.module.user.circle.follow;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.UserInfoItemView;
import com.m4399.biule.thirdparty.openim.OpenIm;

import java.util.List;

public interface FollowItemView extends
        ItemView, UserInfoItemView, UnfollowConfirmView, OpenIm.PrivateChatStarter {
    /**
     * FollowViewHolder reads the boolean as the button's visibility and hides the button with
     * INVISIBLE when it is false.
     */
    void bindFollow(boolean follow, @StringRes int textRes);

    void bindFollowBackground(@DrawableRes int background);

    void bindIntroduction(String introduction);

    void setProgressVisibility(boolean visible);

    void bindTagList(List<TagCellModel> tagList);

    void bindAdminVisible(boolean visible);
}
