/*
 * Bottom input bar for writing a comment on one joke. The publish button is clickable only while
 * the input holds text, focusing the input first passes a login check, and tapping publish hands
 * the raw text to a save-task fragment. When a saved-comment event arrives, the input is emptied
 * and unfocused, which also disables the button again through the text watcher.
 */
package com.m4399.biule.module.joke.comment.publish;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.m4399.biule.R;
import com.m4399.biule.app.AccountManager;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class CommentPublishFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
    private int mJokeId;
    private int mCommentCount;

    private EditText mContent;
    private Button mPublish;

    public static CommentPublishFragment newInstance(int jokeId, int commentCount) {
        CommentPublishFragment fragment = new CommentPublishFragment();

        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        fragment.setArgument("com.m4399.biule.extra.JOKE_COMMENT_COUNT", commentCount);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m4399_fragment_joke_comment_publish;
    }

    @Override
    public void onInit(Bundle savedState) {
        mJokeId = (Integer) getArgument("com.m4399.biule.extra.JOKE_ID");
        mCommentCount = (Integer) getArgument("com.m4399.biule.extra.JOKE_COMMENT_COUNT");
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mContent = (EditText) findView(R.id.content);
        mPublish = (Button) findView(R.id.publish);
    }

    @Override
    public void onInitView(Bundle savedState) {
        super.onInitView(savedState);

        mPublish.setOnClickListener(wrap(this));
        // Starts disabled because the input is empty; onTextChanged takes over from here on.
        mPublish.setClickable(false);

        // Clicks on the input reach onClick but fall to the default branch and do nothing.
        mContent.setOnClickListener(wrap(this));
        mContent.setOnFocusChangeListener(this);
        mContent.addTextChangedListener(this);

        // With no comments yet and a signed-in user, the input is focused at once; otherwise
        // focusing goes through the login check in onFocusChange.
        if (mCommentCount == 0 && AccountManager.getInstance().isAuthorized()) {
            mContent.requestFocus();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // If the login door blocks, focus is dropped so the input cannot stay focused.
            if (!Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
                view.clearFocus();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace counts as text here, e.g. two spaces enable the button; trimming and the
        // empty check happen later in CommentSavePresenter.
        boolean enabled = s != null && s.length() != 0;
        int resource = enabled ? R.drawable.m4399_selector_round_primary : R.drawable.m4399_selector_round_border_gray;
        mPublish.setBackgroundResource(resource);
        mPublish.setClickable(enabled);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish: {
                String text = mContent.getText().toString();

                // The text is passed untrimmed; validation and the request run in the save task.
                CommentSaveFragment fragment = CommentSaveFragment.newInstance(mJokeId, text);
                this.show(fragment, "fragment_task_comment_add");

                UmengAnalytics.onEvent("action_joke_comment_publish");
            }
            break;
            default: {
                break;
            }
        }
    }

    public void onEvent(CommentSavedEvent event) {
        // Setting empty text fires onTextChanged with length 0, which greys out and disables the
        // button.
        mContent.setText("");
        mContent.clearFocus();
    }
}
