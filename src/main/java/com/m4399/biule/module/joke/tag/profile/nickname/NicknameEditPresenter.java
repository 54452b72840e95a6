/*
 * Keeps the tag id and the current nickname from the launch extras, validates saves and pushes
 * them to the server. saveNickname records an analytics event and trims the text. It rejects an
 * empty result or anything over six characters with a toast, and otherwise passes the trimmed text
 * to super.execute; load, the task body, then calls sendUpdate. A successful update finishes the
 * screen with the new nickname in the result Intent. Failure and network errors just end the task,
 * so the user can retry.
 */
package com.m4399.biule.module.joke.tag.profile.nickname;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;

public class NicknameEditPresenter extends TaskPresenter<NicknameEditViewInterface, String, Void> {
    private int tagId;
    private String nickname;

    @Override
    public void load(String param) {
        sendUpdate(param);
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        nickname = extras.getString("com.m4399.biule.extra.JOKE_TAG_NICKNAME");
        tagId = extras.getInt("com.m4399.biule.extra.JOKE_TAG_ID");
    }

    @Override
    public void attachView(NicknameEditViewInterface view, boolean isRecovery) {
        super.attachView(view, isRecovery);
        getView().showNickname(nickname);
    }

    /**
     * Routes execute through validation. saveNickname calls super.execute, so this override is not
     * entered again.
     */
    @Override
    public void execute(String nickname) {
        saveNickname(nickname);
    }

    public void saveNickname(String text) {
        UmengAnalytics.onEventParameter("action_joke_tag_profile", "feature", "保存称呼");

        String trimmed = StringUtils.trim(text);

        if (TextUtils.isEmpty(trimmed)) {
            getView().showShortToast(R.string.tag_subscriber_nickname_empty);
            return;
        }

        int length = trimmed.length();

        // Example: seven trimmed characters get the too-long toast, while six go through.
        if (length > 6) {
            getView().showShortToast(R.string.tag_subscriber_nickname_too_long);
            return;
        }

        super.execute(trimmed);
    }

    public void sendUpdate(final String newName) {
        // The nickname is updated once the request succeeds, so the success extra and updateSaveState use
        // the new value.
        ApiManager.requestWithAuth(new NicknameUpdateRequest(tagId, newName), true).subscribe(new ApiSubscriber<NicknameUpdateRequest>(true) {
            @Override
            public void onSuccess(NicknameUpdateRequest request) {
                nickname = newName;
                getView().showShortToast(R.string.tag_subscriber_nickname_updated);

                Intent data = new Intent();
                data.putExtra("com.m4399.biule.extra.JOKE_TAG_NICKNAME", nickname);
                getView().okFinish(data);
            }

            @Override
            public void onFailure(NicknameUpdateRequest request) {
                endTask();
            }

            @Override
            public void onNetworkError(String message) {
                endTask();
            }
        });
    }

    /**
     * Compares with the last saved nickname, so save is clickable only once the text differs. The
     * match is exact, so added spaces count as a change even though saving trims them.
     */
    public void updateSaveState(String cur) {
        getView().setSaveClickable(!nickname.equals(cur));
    }
}
