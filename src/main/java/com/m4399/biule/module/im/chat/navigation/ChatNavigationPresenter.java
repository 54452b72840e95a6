/*
 * Drives the chat top bar's blacklist button for the user id taken from the arguments. On each
 * attach it sets the button text from OpenImManager's current blacklist state. It asks for
 * confirmation before adding a user, removes one without asking, and shows a progress indicator
 * while either call is pending. It also sends picked emotions to that user as custom messages and
 * shows the emotion guide once, using a preference key to remember that it did.
 */
package com.m4399.biule.module.im.chat.navigation;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.emotion.collection.pick.PickedEmotionEvent;
import com.m4399.biule.module.im.ImConstants;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.EmptyImCallback;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.m4399.biule.thirdparty.openim.message.emotion.EmotionMessage;

public class ChatNavigationPresenter extends BasePagePresenter<ChatNavigationContract.View>
        implements ChatNavigationContract.Presenter {
    private String userId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        userId = arguments.getString("com.m4399.biule.extra.USER_ID");
    }

    @Override
    public void attachView(ChatNavigationContract.View view, boolean boundNow) {
        super.attachView(view, boundNow);

        boolean blacklisted = OpenImManager.isBlacklisted(userId);
        // Re-read on every attach, so the label reflects the current blacklist state rather than a
        // value stored here.
        view.setBlackText(blacklisted ? R.string.remove_from_black_list : R.string.add_into_black_list);
    }

    @Override
    public void onViewStartedHook() {
        super.onViewStartedHook();

        // 展示一次表情展开引导
        if (!PreferenceHelper.getInstance().hasKey(ImConstants.EMOTION_GUIDE_KEY)) {
            getView().showEmotionGuide();
            // Later starts check only that the key is present, so storing false still marks the
            // guide as shown.
            PreferenceHelper.getInstance().putBoolean(ImConstants.EMOTION_GUIDE_KEY, false);
        }
    }

    @Override
    public void onBlackClick() {
        if (!OpenImManager.isBlacklisted(userId)) {
            getView().showAddBlackConfirm();
        } else {
            removeFromBlacklist();
        }
    }

    public void onEvent(PickedEmotionEvent event) {
        // Placeholder entries are skipped, so only real emotions become chat messages.
        if (!event.getItem().isPlaceholder()) {
            OpenImManager.sendCustomMessage(userId, EmotionMessage.fromItem(event.getItem()));
        }
    }

    private void removeFromBlacklist() {
        UmengAnalytics.onEventParameter("action_im_chat", "feature", "移除黑名单");

        setBlackLoading(true);
        OpenImManager.removeBlacklist(userId, new EmptyImCallback() {
            @Override
            public void onSuccess(Object... objects) {
                getView().showShortToast(R.string.removed_from_black_list);

                setBlackLoading(false);
                getView().setBlackText(R.string.add_into_black_list);
            }

            @Override
            public void onError(int i, String s) {
                setBlackLoading(false);
                // s is the error text passed to the callback, filled into the error template.
                getView().showShortToast(R.string.black_list_action_error_template, s);
            }
        });
    }

    private void setBlackLoading(boolean loading) {
        // The button and the progress view are always opposite: loading hides the button and shows
        // progress, and finishing reverses both.
        getView().setBlackVisible(!loading);
        getView().setProgressVisible(loading);
    }

    @Override
    public void onAddBlackConfirmClick() {
        UmengAnalytics.onEventParameter("action_im_chat", "feature", "加入黑名单");

        setBlackLoading(true);
        OpenImManager.addBlacklist(userId, new EmptyImCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // On success the label flips to the opposite action, so the next click takes the
                // removal path in onBlackClick.
                setBlackLoading(false);
                getView().setBlackText(R.string.remove_from_black_list);

                getView().showShortToast(R.string.added_into_black_list);
            }

            @Override
            public void onError(int i, String s) {
                setBlackLoading(false);
                getView().showShortToast(R.string.black_list_action_error_template, s);
            }
        });
    }
}
