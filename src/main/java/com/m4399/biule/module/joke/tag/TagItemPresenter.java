/*
 * Drives one tag row. onBindItem pushes the model's name, icon, counts, badge and subscribe button
 * into the TagItemView, choosing what to show by the scene number. A row tap either posts a
 * TagSelectEvent or logs analytics and opens the tag detail, clearing the unread badge by saving
 * the open time in preferences under the tag id. A subscribe tap hides the button, shows progress
 * and sends a subscribe or unsubscribe request with auth; on success it flips the model's state,
 * and on finish it restores the button.
 */
package com.m4399.biule.module.joke.tag;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.joke.tag.search.TagSelectEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class TagItemPresenter extends ItemPresenter<TagItemView, TagModel> implements TagItemPresentable {
    @Override
    protected void onBindItem(TagItemView view, TagModel item) {
        view.bindName(item.getTagName());
        view.bindIcon(item.getIconUrl());
        // The label is the formatted count, a space, then the tag's subscriber label; with
        // subscriberCount 2500 it starts with "2500 ". It is only shown when the count is above
        // zero.
        String label = item.getSubscriberCountText() + " " + item.getSubscriberLabel();
        view.bindSubscribeCount(item.getSubscriberCount() > 0, label);

        int unreadCount = item.getUpdateCount();
        // Subscribed tags with unread items show the update count, for example 3 unread binds "3"
        // into the template; all other tags show the joke count, hidden when it is zero. Scene 16
        // uses a different template from other scenes.
        if (item.isSubscribed() && unreadCount > 0) {
            int resKey = getScene() == 16 ? R.string.tag_joke_update_template :
                    R.string.tag_joke_update_count_template;
            view.bindUpdateCount(resKey, "" + unreadCount);
        } else {
            view.bindJokeCount(item.getJokeCount() > 0, "" + item.getJokeCount());
        }
        // 有新内容更新时才显示小红点
        int scene = getScene();
        // Only scene 11 shows the badge, and only when there are unread items and hasUpdateBadge
        // is true, which fromJsonWithSubscription sets when the tag was not opened today.
        if (scene == 11) {
            getView().bindUpdateBadge(unreadCount > 0 && item.hasUpdateBadge(), "" + unreadCount);
        }

        // In scenes 14, 24 and 16 the button is styled from the current state and shown; scene 16
        // then hides it again for subscribed tags, and scene 24 also hides the divider. Other
        // scenes leave the button's visibility as it already was.
        if (scene == 14 ||
            scene == 24 ||
            scene == 16) {
            updateSubscribeButton(item.isSubscribed());
            getView().bindSubscribeVisibility(true);
            if (item.isSubscribed() && scene == 16) {
                getView().bindSubscribeVisibility(false);
            }
            if (scene == 24) {
                getView().bindDividerVisible(false);
            }
        }
    }

    private void updateSubscribeButton(boolean subscribed) {
        // Subscribed uses the subscribed text on the cccccc rounded background; not subscribed
        // uses the subscribe text on the primary rounded background.
        @StringRes int textResId = subscribed ? R.string.subscribed : R.string.subscribe;
        @DrawableRes int resourceRid = subscribed ? R.drawable.app_selector_rect_round_cccccc :
                R.drawable.app_selector_rect_round_primary;
        getView().bindSubscribe(textResId, resourceRid);
    }

    @Override
    public void onItemClick() {
        TagModel model = getLegacyItem();
        // Scene 13 treats a tap as a selection: it posts the model with the scene and returns
        // without logging or opening the detail.
        if (getScene() == 13) {
            Buses.postToMainBus(new TagSelectEvent(model, getScene()));
            return;
        }

        logClick();
        getView().startTagDetail(model.getTagId());

        // The badge is cleared only for scene 11 rows whose model still has it.
        if (model.hasUpdateBadge() && getScene() == 11) {
            // 消除未读
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
            long timeMillis = System.currentTimeMillis();
            // Stores the open time under the tag id key. fromJsonWithSubscription compares it with today, so the
            // badge stays off until the next day.
            preferenceHelper.putLong(model.getTagId() + "", timeMillis);
            // Clearing both the model flag and the view keeps the row right without a rebind, and
            // keeps a later bind from showing the badge again.
            model.setUpdateBadge(false);
            getView().bindUpdateBadge(false, "");
        }
    }

    @Override
    public void onSubscribeClick() {
        TagModel model = getLegacyItem();
        // 当前订阅状态
        final boolean subscribed = model.isSubscribed();
        int tagId = model.getTagId();

        // The button stays invisible until the finish callback restores it, and invisible views
        // take no touches, so a second tap cannot start another request meanwhile.
        getView().bindSubscribeVisibility(false);
        getView().bindProgressVisibility(true);

        // The request follows the state before the tap: a subscribed tag sends an unsubscribe, any
        // other sends a subscribe.
        TagRequest request = subscribed ? new UnsubscribeTagRequest(tagId) : new SubscribeTagRequest(tagId);
        // 统计订阅
        trackSubscribeEvent(subscribed);
        ApiManager.requestWithAuth(request, true)
                .subscribe(new ApiSubscriber<TagRequest>(true) {
                    @Override
                    public void onFinish(TagRequest api) {
                        onSubscribeFinish(api);
                    }

                    @Override
                    public void onSuccess(TagRequest api) {
                        onSubscribeSuccess(api);
                    }

                    @Override
                    public void onFailureFirst(TagRequest api) {
                        onSubscribeError(api);
                    }

                    public void onSubscribeSuccess(TagRequest request) {
                        // Success flips the pre-tap state, so subscribed false becomes true; the
                        // button is restyled and a toast names the action that happened.
                        boolean newSubscribeState = !subscribed;
                        model.setSubscribed(newSubscribeState);
                        updateSubscribeButton(newSubscribeState);
                        if (!subscribed) {
                            TagItemPresenter.this.getView().showShortToast(R.string.subscribed);
                        } else{
                            TagItemPresenter.this.getView().showShortToast(R.string.unsubscribe_sucess);
                        }
                    }

                    public void onSubscribeError(TagRequest request) {
                        // 711、714 按成功处理
                        switch (request.getCode()) {
                            case 711:
                            case 714:
                                onSubscribeSuccess(request);
                                break;
                            default:
                                // Any other code falls back to ApiSubscriber's own failure
                                // handling, and the model keeps its old state.
                                super.onFailureFirst(request);
                                break;
                        }
                    }

                    public void onSubscribeFinish(TagRequest request) {
                        // The button comes back unless the tag is now subscribed in scene 16, the
                        // same rule onBindItem applies, and the progress bar is hidden.
                        TagItemPresenter.this.getView().bindSubscribeVisibility(
                                !(model.isSubscribed() && TagItemPresenter.this.getScene() == 16));
                        TagItemPresenter.this.getView().bindProgressVisibility(false);
                    }
                });
    }

    private void trackSubscribeEvent(boolean subscribed) {
        // Scene 14 logs a subscribe or unsubscribe event by the pre-tap state, scene 16 logs one
        // event for both directions, and scene 24 logs an event with a feature parameter; other
        // scenes log nothing.
        switch (getScene()) {
            case 14: {
                UmengAnalytics.onEvent(subscribed ? "action_welcome_tag_unsubscribe" : "action_welcome_tag_subscribe");
                break;
            }
            case 16: { // 笑话详情标签订阅
                UmengAnalytics.onEvent("action_joke_detail_tag_subscription");
                break;
            }
            case 24: {
                UmengAnalytics.onEventParameter("action_explore_tag", "feature", subscribed ? "取消订阅" : "订阅");
                break;
            }
        }
    }

    /**
     * Parameter keys for the scene 24 click events in logClick.
     */
    private final static String TAG_FUNC = "feature";
    private final static String TAG_NAME = "name";

    private void logClick() {
        String eventString;
        // Scenes 16, 11, 12 and 10 map to fixed event names and any other scene falls to the
        // default; scenes 24 and 32 report their own events and return early, skipping the final
        // onEvent.
        switch (getScene()) {
            case 16: { // 笑话详情标签
                eventString = "action_joke_detail_tag";
                break;
            }
            case 11: {
                eventString = "action_joke_subscription_my_tag";
                break;
            }
            case 12: {
                eventString = "action_joke_subscription_recommend_tag";
                break;
            }
            case 10: {
                eventString = "action_joke_tag_recommended_tag";
                break;
            }
            case 24: {
                UmengAnalytics.onEventParameter("action_explore_tag", TAG_FUNC, "标签项");
                UmengAnalytics.onEventParameter("action_explore_tag", TAG_NAME, getLegacyItem().getTagName());
                return;
            }
            case 32: {
                // Scene 32 reports the event carried by the item from getItem, not a fixed name.
                UmengAnalytics.reportUmengEvent(getItem().getUmengEvent());
                return;
            }
            default:
                eventString = "action_joke_tag";
                break;
        }
        UmengAnalytics.onEvent(eventString);
    }
}
