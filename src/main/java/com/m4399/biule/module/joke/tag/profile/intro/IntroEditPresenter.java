/*
 * Holds the tag id and the intro being edited, both read from the launch extras; it validates each
 * save and sends the update. saveIntro logs an analytics event and trims the text. Empty input or
 * input over 30 characters is rejected with a toast; otherwise the trimmed text goes to
 * super.execute, and load, the task body, sends it through sendUpdate. On success the screen
 * finishes with the new intro in its result Intent. Failure or a network error only ends the task,
 * leaving the screen open for another try.
 */
package com.m4399.biule.module.joke.tag.profile.intro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;

public class IntroEditPresenter extends TaskPresenter<IntroEditViewInterface, String, Void> {
    /**
     * The same value is given to the view as the counter's maximum, so the counter and the save
     * check share one limit.
     */
    public static final int MAX_INTRO_LENGTH = 30;
    private int tagId;
    private String intro;

    @Override
    public void load(String param) {
        sendUpdate(param);
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        intro = extras.getString("com.m4399.biule.extra.JOKE_TAG_INTRO");
        tagId = extras.getInt("com.m4399.biule.extra.JOKE_TAG_ID");
    }

    @Override
    public void attachView(IntroEditViewInterface view, boolean isRecovery) {
        super.attachView(view, isRecovery);

        getView().setIntroMaxLength(MAX_INTRO_LENGTH);
        getView().setIntro(intro);
    }

    public void updateSaveState(String cur) {
        getView().setSaveClickable(!intro.equals(cur));
    }

    /**
     * Overridden so that any execute call goes through the same validation as the save button.
     * saveIntro then calls super.execute, which keeps it from recursing back here.
     */
    @Override
    public void execute(String text) {
        saveIntro(text);
    }

    public void saveIntro(String text) {
        UmengAnalytics.onEventParameter("action_joke_tag_profile", "feature", "保存介绍");

        String trimmed = StringUtils.trim(text);

        if (TextUtils.isEmpty(trimmed)) {
            getView().showShortToast(R.string.tag_intro_empty);
            return;
        }

        int length = trimmed.length();

        // Example: 31 characters after trimming are refused with the too-long toast; exactly 30
        // pass.
        if (length > MAX_INTRO_LENGTH) {
            getView().showShortToast(R.string.tag_intro_too_long);
            return;
        }

        super.execute(trimmed);
    }

    public void sendUpdate(final String text) {
        // The intro is updated once the request succeeds, so the callback returns this value and
        // later save-state checks compare against it.
        ApiManager.requestWithAuth(new IntroUpdateRequest(tagId, text), true).subscribe(new ApiSubscriber<IntroUpdateRequest>(true) {
            @Override
            public void onSuccess(IntroUpdateRequest request) {
                intro = text;
                getView().showShortToast(R.string.tag_intro_updated);

                Intent data = new Intent();
                data.putExtra("com.m4399.biule.extra.JOKE_TAG_INTRO", intro);
                getView().okFinish(data);
            }

            @Override
            public void onFailure(IntroUpdateRequest request) {
                endTask();
            }

            @Override
            public void onNetworkError(String message) {
                endTask();
            }
        });
    }
}
