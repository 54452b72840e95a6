/*
 * Defines the row view that FollowItemPresenter drives. It adds follow-button, introduction,
 * progress, tag and admin bindings to the generic item, user-info and unfollow-confirm views.
 */
package com.m4399.biule.module.user.home.follow;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.UserInfoItemView;

import java.util.List;

/**
 * The view interface of follow/fan list item.
 */
public interface FollowItemView extends ItemView, UserInfoItemView, UnfollowConfirmView {
    /**
     * The text is set whether or not the button is visible. The presenter takes it from the
     * model's getFollowText.
     */
    void bindFollow(boolean visible, @StringRes int textResource);

    void bindFollowBackground(@DrawableRes int background);

    void bindIntroduction(String introduction);

    /**
     * Shown while a follow or unfollow request runs, and hidden again when it finishes.
     */
    void setProgressVisibility(boolean visible);

    void bindTagList(List<TagCellModel> tags);

    void bindAdminVisible(boolean visible);
}
