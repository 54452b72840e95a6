package com.m4399.biule.module.joke.tag.detail;

import com.m4399.biule.module.base.pager.PagerViewInterface;
import com.m4399.biule.module.joke.tag.admin.apply.ApplyActivity;
import com.m4399.biule.module.joke.tag.profile.ProfileActivity;
import com.m4399.biule.module.joke.tag.talent.TalentActivity;
import com.m4399.biule.module.user.cell.UserCell;

import java.util.List;

/**
 * View interface of {@link DetailFragment}.
 */
public interface DetailViewInterface extends PagerViewInterface<TagDetailData>,
        ApplyActivity.ScreenStarter,
        com.m4399.biule.module.joke.tag.admin.detail.DetailActivity.ScreenStarter,
        ProfileActivity.ScreenStarter,
        TalentActivity.ScreenStarter {
    /**
     * Show the tag's icon.
     *
     * @param iconUrl The url of the icon.
     */
    void showTagIcon(String iconUrl);

    /**
     * Mark the subscription state is changing.
     */
    void onSubscribeStart();

    /**
     * Show the post button.
     */
    void showPostButton();

    /**
     * Show the current subscription state.
     *
     * @param subscribed If is the user subscribed the tag.
     */
    void onSubscribeEnd(boolean subscribed);

    /**
     * Show the subscribe guide tip.
     */
    void showSubscribeGuide();

    /**
     * Show the tag's count of joke, subscribers.
     *
     * @param count The count describe.
     */
    void showTagCount(CharSequence count);

    /**
     * Show the tag's intro content.
     *
     * @param intro The intro content.
     */
    void showTagIntroduction(String intro);

    /**
     * Show the users of the tag.
     *
     * @param users User list.
     */
    void showUserList(List<UserCell> users);

    /**
     * Show the dialog to confirm the unsubscription.
     *
     * @param text The confirm text.
     */
    void showUnsubscribeTagConfirmDialog(String text);
}
