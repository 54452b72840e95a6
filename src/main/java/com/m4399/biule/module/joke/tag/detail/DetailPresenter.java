/*
 * Loads the tag page for the tag id argument, keeps the parsed TagDetailData, and turns it into
 * view calls: title, subscribe state, header, first-visit guide, post button and talent list.
 * Subscribe and unsubscribe requests hide the button behind progress, then redraw it from the
 * tag's subscription flag when the request finishes. Most click handlers read mData, which stays
 * null until the first successful load; the subscribe button is unclickable until renderPage has
 * run.
 */
package com.m4399.biule.module.joke.tag.detail;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.pager.PagePositionEvent;
import com.m4399.biule.module.base.pager.PagerPresenter;
import com.m4399.biule.module.joke.post.JokePostDismissedEvent;
import com.m4399.biule.module.joke.tag.SubscribeTagRequest;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.TagRequest;
import com.m4399.biule.module.joke.tag.UnsubscribeTagRequest;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.cell.UserCell;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.CollectionUtils;

import java.util.List;

/**
 * Joke tag detail.
 */
public class DetailPresenter extends PagerPresenter<DetailViewInterface, TagDetailData> {
    private TagDetailData mData;
    private int tagId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        tagId = arguments.getInt("com.m4399.biule.extra.JOKE_TAG_ID");
    }

    @Override
    protected void loadContent() {
        ApiManager
                .requestWithAuth(new TagPageRequest(tagId), true)
                .subscribe(new ApiSubscriber<TagPageRequest>() {
                    @Override
                    public void onSuccess(TagPageRequest request) {
                        // Stored before renderPage because every render helper reads mData instead
                        // of taking a parameter.
                        mData = request.getData();

                        renderPage();
                        handleResponse(request, mData);
                        // Posted only after a successful load; failure passes null data to
                        // handleResponse and touches none of the header views.
                        Buses.postToMainBus(new PagePositionEvent(1));
                    }

                    @Override
                    public void showFailure(TagPageRequest request, String message, boolean show) {
                        handleResponse(request, null);
                    }
                });
    }

    private void renderPage() {
        TagModel tag = mData.getTag();

        getView().setTitle(tag.getTagName());
        getView().onSubscribeEnd(tag.isSubscribed());

        renderTagHeader();

        showSubscribeGuideIfNeeded();

        getView().showPostButton();

        List<UserCell> talents = mData.getUsers();
        if (!CollectionUtils.isEmpty(talents)) getView().showUserList(talents);
    }

    private void renderTagHeader() {
        TagModel tag = mData.getTag();

        getView().showTagIcon(tag.getIconUrl());
        getView().showTagIntroduction(tag.getIntro());

        renderTagCount();
    }

    private void renderTagCount() {
        TagModel tag = mData.getTag();

        // Example: 120 subscribers, a label of length 2 and 45 jokes give a first span at 3 to 6
        // over the subscriber count, and a second from 6+2+4=12 to 14 over the joke count, both
        // enlarged 1.3 times.
        String count = tag.getSubscriberCount() + "";
        String jokeCount = tag.getJokeCount() + "";
        String label = tag.getSubscriberLabel();
        String text = Biule.getStringResource(R.string.tag_subscribe_joke_count_template, count, label, jokeCount);
        SpannableString spanned = new SpannableString(text);

        // The offsets 3 and 4 assume fixed text lengths in the template before the count and
        // between the label and the joke count. Editing the template or its translations needs
        // them adjusted, or setSpan marks the wrong text or throws when end passes the string
        // length.
        int start = 3;
        int end = start + count.length();
        spanned.setSpan(new RelativeSizeSpan(1.3f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end + label.length() + 4;
        end = start + jokeCount.length();
        spanned.setSpan(new RelativeSizeSpan(1.3f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        getView().showTagCount(spanned);
    }

    private void showSubscribeGuideIfNeeded() {
        if (!mData.getTag().isSubscribed()) {
            PreferenceHelper preference = PreferenceHelper.getInstance();
            // Only the key's presence matters and the stored false value is not read here, so once
            // the key is written the guide is not shown again.
            boolean inited = preference.hasKey("joke.tag.subscribe.remind");
            if (!inited) {
                getView().showSubscribeGuide();
                preference.putBoolean("joke.tag.subscribe.remind", false);
            }
        }
    }

    @Override
    public void onResume() {
        // This data-level flag is separate from the tag's own flag; it asks for one header redraw
        // on resume and is cleared right after.
        if (mData != null && mData.isSubscribed()) {
            renderTagHeader();
            mData.setSubscribed(false);
        }
    }

    public void onApplyClick() {
        // The analytics event is logged even when the click is ignored for lack of data.
        UmengAnalytics.onEventParameter("action_joke_tag_detail", "feature", "标签管理员");

        if (mData == null) {
            return;
        }

        // Admins of this tag go to the admin detail screen; others may apply only after
        // subscribing, otherwise a toast is shown.
        if (isTagAdmin()) {
            getView().startAdminDetail();
        } else {
            TagModel tag = mData.getTag();
            if (tag.isSubscribed()) {
                getView().startApply(tag);
            } else {
                getView().showShortToast(R.string.apply_for_tag_admin_subscribed_required);
            }
        }
    }

    public void openSearch() {
        UmengAnalytics.onEvent("action_joke_tag_search");
        getRouter().startSearch();
    }

    public void onTalentClick() {
        UmengAnalytics.onEventParameter("action_joke_tag_detail", "feature", "更多标签达人");

        getView().startTagTalent(mData.getTag().getTagId());
    }

    public void onSubscribeClick() {
        TagModel tag = mData.getTag();
        // Subscribing needs no confirmation. Unsubscribing opens a dialog with different text for
        // tag admins, and its positive button calls unsubscribe.
        if (!tag.isSubscribed()) {
            subscribe();
        } else {
            int message = isTagAdmin() ?
                    R.string.unsubscribe_editable_tag_confirm :
                    R.string.unsubscribe_tag_confirm;
            getView().showUnsubscribeTagConfirmDialog(Biule.getStringResource(message));
        }
    }

    /**
     * Subscribe the tag.
     */
    private void subscribe() {
        // Only onSuccess changes the tag flag and onFinish redraws the button from it, so a
        // request that does not succeed shows the previous state again.
        getView().onSubscribeStart();

        UmengAnalytics.onEvent("action_joke_tag_detail_subscribe");

        ApiManager
                .requestWithAuth(new SubscribeTagRequest(tagId), true)
                .subscribe(new ApiSubscriber<TagRequest>(true) {
                    @Override
                    public void onSuccess(TagRequest request) {
                        getView().showShortToast(R.string.subscribed);
                        mData.getTag().setSubscribed(true);
                    }

                    @Override
                    public void onFinish(TagRequest request) {
                        getView().onSubscribeEnd(mData.getTag().isSubscribed());
                    }
                });
    }

    private boolean isTagAdmin() {
        return UserManager.isCurrentTag(mData.getTag().getTagId());
    }

    /**
     * Unsubscribe the tag.
     */
    public void unsubscribe() {
        getView().onSubscribeStart();

        UmengAnalytics.onEvent("action_joke_tag_detail_unsubscribe");

        ApiManager
                .requestWithAuth(new UnsubscribeTagRequest(tagId), true)
                .subscribe(new ApiSubscriber<TagRequest>(true) {
                    @Override
                    public void onSuccess(TagRequest request) {
                        mData.getTag().setSubscribed(false);

                        // The check compares only tag ids, so it still sees this tag as current
                        // after the flag flip; an admin who unsubscribes loses the current tag in
                        // UserManager.
                        if (isTagAdmin()) {
                            UserManager.clearCurrentTag();
                        }
                    }

                    @Override
                    public void onFinish(TagRequest request) {
                        getView().onSubscribeEnd(mData.getTag().isSubscribed());
                    }
                });
    }

    public void onEvent(JokePostDismissedEvent ignore) {
        onPostClick();
    }

    public void onPostClick() {
        UmengAnalytics.onEvent("action_joke_tag_detail_post");

        getView().getRouter().startJokePost(mData.getTag().getTagName());
    }

    /**
     * Click on the avatar.
     *
     * @param index The index of the avatar clicked.
     */
    public void onAvatarClick(int index) {
        UmengAnalytics.onEventParameter("action_joke_tag_detail", "feature", "标签达人");

        UmengAnalytics.onEventParameter("action_user_home_enter", "feature", "标签详情-达人头像");

        // The index is the avatar's child position in the fragment's user list, which matches this
        // list because avatars are added in the same order.
        UserCell user = mData.getUsers().get(index);
        getRouter().startUserHome(user.getUserId());
    }

    /**
     * Edit the current tag.
     */
    public void onEditClick() {
        UmengAnalytics.onEventParameter("action_joke_tag_detail", "feature", "编辑标签");

        TagCellModel currentTag = UserManager.getCurrentTag();
        // Compares the stored current tag with the tagId argument directly and handles a null
        // current tag, rather than calling isTagAdmin.
        if (currentTag != null && currentTag.getTagId() == tagId) {
            // Posted sticky before the profile screen starts, so a subscriber that registers later
            // can still receive it.
            Buses.postStickyToMainBus(mData);

            getView().startTagProfile();
        } else {
            getView().showShortToast(R.string.you_are_not_tag_admin_yet);
        }
    }

}
