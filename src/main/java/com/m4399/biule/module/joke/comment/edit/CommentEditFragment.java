/*
 * Comment editor for a joke: a text field with an emoji keyboard, an add button that toggles a
 * panel for gallery photos and emotion packs, and a publish button. Clicks and focus changes go to
 * CommentEditPresenter, and the fragment implements the view-side methods of
 * CommentEditViewInterface, such as toggleFunctionKeyboard, prepareReply and onPublishDone.
 * Main-bus events can lock the editor or open the keyboard. The add icon mirrors the panel: a
 * yellow plus while it is hidden and a cross while it is shown, so every path that hides the panel
 * also resets the icon. In dialog mode the editor is a bottom sheet that focuses the field on
 * start and closes after publishing.
 */
package com.m4399.biule.module.joke.comment.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.emotion.EmojiEditText;
import com.m4399.biule.module.base.emotion.EmotionKeyboard;
import com.m4399.biule.module.base.emotion.listener.OnEmotionKeyboardListener;
import com.m4399.biule.module.base.emotion.listener.OnSoftKeyboardListener;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.emotion.collection.pick.EmotionPickFragment;
import com.m4399.biule.module.joke.detail.JokeDetailEvent;
import com.m4399.biule.module.joke.hahaxiaobao.detail.HhxbCommentEvent;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.InputMethodUtils;
import com.m4399.biule.util.StringUtils;
import com.m4399.biule.util.ViewUtils;
import com.wujilin.doorbell.Doorbell;

/**
 * 笑话评论编辑
 */
public class CommentEditFragment extends PresenterFragment<CommentEditViewInterface, CommentEditPresenter>
        implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, OnSoftKeyboardListener, CommentEditViewInterface
        , ReplyFunctionLayout.OnDeleteClickListener, ReplyFunctionLayout.OnEmotionPackClickListener, ReplyFunctionLayout.OnGalleryClickListener {

    /**
     * Boolean key that onInit reads from the saved-instance bundle; when it is true the fragment
     * becomes a bottom sheet and focuses the field on start.
     */
    public static final String EXTRA_IS_DIALOG = "com.m4399.biule.extra.IS_DIALOG";
    /**
     * Argument key read in onInitView; when it is true, losing focus hides the parent of the
     * fragment's view.
     */
    public static final String EXTRA_AUTO_HIDE = "com.m4399.biule.extra.AUTO_HIDE";

    private ImageView mEmotion;
    private EmojiEditText mContent;
    private Button mPublish;
    private ImageView mAdd;
    private FrameLayout mAddParent;
    private ReplyFunctionLayout mReplyFunctionLayout;
    private TextView mTip;

    // 是否自动隐藏
    private boolean mAutoHide;
    private EmotionKeyboard mEmotionKeyboard;

    /**
     * Set only in onInit, from the saved-instance bundle; it stays false when that bundle is null.
     */
    private boolean isDialog;

    public CommentEditFragment() {
        initLayoutId(R.layout.app_fragment_joke_comment_edit);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mEmotion = findView(R.id.emotion);
        mContent = findView(R.id.content);
        mPublish = findView(R.id.publish);
        mAdd = findView(R.id.add);
        mAddParent = findView(R.id.add_parent);
        mReplyFunctionLayout = findView(R.id.reply);
        mTip = findView(R.id.tip);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mPublish.setOnClickListener(wrap(this));
        mEmotion.setOnClickListener(this);
        mContent.setOnClickListener(wrap(this));
        mContent.setOnFocusChangeListener(this);
        mContent.addTextChangedListener(this);
        mAddParent.setOnClickListener(this);

        // Defaults to false when the argument is absent, as with the joke-id newInstance.
        mAutoHide = getBooleanArg(EXTRA_AUTO_HIDE, false);

        // Needs the inflated view, because EmotionKeyboard attaches to getView() and mContent.
        initEmotionKeyboard();

        mReplyFunctionLayout.setOnGalleryClickListener(this);
        mReplyFunctionLayout.setOnEmotionClickListener(this);
        mReplyFunctionLayout.setOnDeleteClickListener(this);
        mReplyFunctionLayout.setOnSoftKeyboardListener(this);
        // Publish state is written here and in onTextChanged, so whichever came last, a photo
        // change or a text change, decides it.
        mReplyFunctionLayout.setOnPhotoChangeListener(hasPhoto -> {
            mPublish.setEnabled(hasPhoto);
            mTip.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        });

        // Dialog mode focuses the field, shows the cursor and opens the keyboard after a 50 ms
        // delay.
        if (isDialog) {
            mContent.requestFocus();
            mContent.setCursorVisible(true);
            InputMethodUtils.showSoftInputDelayed(mContent, 50);
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState, Bundle persistentState) {
        if (savedInstanceState != null) {
            isDialog = savedInstanceState.getBoolean(EXTRA_IS_DIALOG);
            if (isDialog) {
                // Configures the fragment as a bottom-anchored bottom sheet.
                initGravity(Gravity.BOTTOM);
                initBottomSheet(true);
            }
        }
    }

    /**
     * Stores the joke id and comment count as arguments; auto-hide stays off.
     */
    public static CommentEditFragment newInstance(int jokeId, int count) {
        CommentEditFragment fragment = new CommentEditFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        fragment.setArgument("com.m4399.biule.extra.JOKE_COMMENT_COUNT", count);
        return fragment;
    }

    /**
     * Variant carrying only the auto-hide flag, with no joke id.
     */
    public static CommentEditFragment newInstance(boolean autoHide) {
        CommentEditFragment fragment = new CommentEditFragment();
        fragment.setArgument(EXTRA_AUTO_HIDE, autoHide);
        return fragment;
    }

    @Override
    public void onFocusChange(View v, final boolean hasFocus) {
        // Only with auto-hide on: losing focus hides the parent of the fragment's view before the
        // presenter is told.
        if (mAutoHide && !hasFocus) {
            ViewUtils.hide(ViewUtils.getParent(getView()));
        }

        CommentEditPresenter presenter = getPresenter();
        if (presenter != null) {
            // The presenter receives the focus state and the trimmed text; for example, "  hi "
            // arrives as "hi".
            presenter.onInputChanged(hasFocus, mContent.getText().toString().trim());

            if (!hasFocus) {
                // Losing focus restores the default hint, replacing any reply hint set by
                // prepareReply.
                mContent.setHint(getString(R.string.comment_hint));
            } else {
                // Gaining focus rings the login door, whose callback clears focus from the field.
                Doorbell.create(SchemeRouter.LOGIN_DOOR).ring(() -> v.clearFocus());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text that is only whitespace counts as empty: "   " trims to "" and disables publish,
        // while " a " enables it.
        boolean hasContent = s != null && !StringUtils.isEmpty(s.toString().trim());
        mPublish.setEnabled(hasContent);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Returns true only when the function panel was open, after closing it and restoring the plus
     * icon; otherwise it returns false and changes nothing.
     */
    public boolean onBackPressed() {
        boolean handled = mReplyFunctionLayout.getVisibility() == View.VISIBLE;
        if (handled) {
            mReplyFunctionLayout.setVisibility(View.GONE);
            mAdd.setImageResource(R.drawable.app_icon_add_outline_yellow_24dp);
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The function panel is closed and its icon reset before the presenter toggles the
            // emoji keyboard.
            case R.id.emotion:
                mReplyFunctionLayout.setVisibility(View.GONE);
                mAdd.setImageResource(R.drawable.app_icon_add_outline_yellow_24dp);
                getPresenter().toggleEmotionKeyboard();
                break;
            case R.id.publish: {
                // Raw text is normalized by StringUtils before publish; only dialog mode dismisses
                // afterwards, with state loss allowed.
                String content = mContent.getText().toString();
                CommentEditPresenter presenter = getPresenter();
                presenter.publish(StringUtils.normalize(content));
                if (isDialog) {
                    dismissAllowingStateLoss();
                }
                break;
            }
            case R.id.add_parent:
                getPresenter().toggleFunctionKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    public void toggleFunctionKeyboard() {
        // Recalculates the panel height and hides the soft keyboard before either branch runs.
        mReplyFunctionLayout.reCalHeight();
        InputMethodUtils.hideSoftInput(mAddParent);
        if (mReplyFunctionLayout.getVisibility() == View.VISIBLE) {
            mReplyFunctionLayout.setVisibility(View.GONE);
            mAdd.setImageResource(R.drawable.app_icon_add_outline_yellow_24dp);
        } else {
            // Showing the panel waits 350 ms, after the keyboard-hide request; a second tap inside
            // that window still sees the panel hidden and queues another show.
            mAdd.postDelayed(() -> {
                mReplyFunctionLayout.setVisibility(View.VISIBLE);
                mAdd.setImageResource(R.drawable.app_icon_cross_outline_24dp);
            }, 350);
        }
    }

    @Override
    public void onPublishDone() {
        mContent.setText("");
        mReplyFunctionLayout.clearPhoto();
        mAdd.setImageResource(R.drawable.app_icon_add_outline_yellow_24dp);
        InputMethodUtils.hideSoftInput(mContent);
        mReplyFunctionLayout.setVisibility(View.GONE);
    }

    @Override
    public void prepareReply(String nickname) {
        // Builds the reply hint from a string resource with the nickname, then opens the keyboard
        // 50 ms later.
        String replyTo = getString(R.string.reply_to, nickname);
        mContent.setHint(replyTo);
        InputMethodUtils.showSoftInputDelayed(mContent, 50);
    }

    @Override
    public void toggleEmotionKeyboard() {
        mEmotionKeyboard.toggleEmotionKeyboard();
    }

    /**
     * Locks the editor by disabling the field, publish and emotion button; nothing in this
     * fragment enables them again.
     */
    public void onEvent(JokeDetailEvent event) {
        mContent.setEnabled(false);
        mPublish.setEnabled(false);
        mEmotion.setEnabled(false);
    }

    /**
     * Opens the soft keyboard for the text field.
     */
    public void onEvent(HhxbCommentEvent event) {
        InputMethodUtils.showSoftInput(mContent);
    }

    private void initEmotionKeyboard() {
        // The emotion button shows a keyboard icon while the emoji keyboard is up, and the emotion
        // icon once it is dismissed.
        mEmotionKeyboard = EmotionKeyboard.attach(getView(), mContent)
                .setEmotionKeyboardListener(new OnEmotionKeyboardListener() {
                    @Override
                    public void onEmotionKeyboardShown() {
                        mEmotion.setImageResource(R.drawable.app_icon_keyboard);
                    }

                    @Override
                    public void onEmotionKeyboardDismiss() {
                        mEmotion.setImageResource(R.drawable.app_icon_emotion);
                    }
                });
    }

    @Override
    public void onEmotionPackClick() {
        // Records the analytics event before the presenter opens the emotion picker.
        UmengAnalytics.onEvent("action_joke_comment_add_emotion");
        getPresenter().openEmotionPick();
    }

    @Override
    public void onSoftKeyboardShown(int height) {
        mAdd.setImageResource(R.drawable.app_icon_add_outline_yellow_24dp);
        mReplyFunctionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardDismiss() {

    }

    @Override
    public void showEmotionPick() {
        show(EmotionPickFragment.newInstance(false), "fragment_emotion_collection_pick");
    }

    @Override
    public void showCommentImageGuide() {
        // Guide that highlights the add button with a transparent target of radius 36.
        TapTarget target = TapTarget.forView(mAddParent, Biule.getStringResource(R.string.post_image_comment_guide))
                .targetRadius(36)
                .transparentTarget(true);
        TapTargetView.showFor(getActivity(), target);
    }

    @Override
    public void onGalleryClick() {
        UmengAnalytics.onEvent("action_joke_comment_add_photo");
        getRouter().startGallery();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Request code 1 passes the whole intent to onImagePicked, and
        // request code 3 passes the FILEPATH extra to setReplyPhotoUrl.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    getPresenter().onImagePicked(data);
                    break;
                case 3:
                    String filePath = data.getStringExtra("com.m4399.biule.extra.FILEPATH");
                    getPresenter().setReplyPhotoUrl(filePath);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showReplyPhoto(String photoUrl) {
        // A null or empty path is ignored, leaving any current photo in place.
        if (!TextUtils.isEmpty(photoUrl)) {
            mReplyFunctionLayout.showPhoto(photoUrl);
        }
    }

    @Override
    public void showEmotionPhoto(String photoUrl) {
        mReplyFunctionLayout.showEmotionPhoto(photoUrl);
    }

    @Override
    public void onDeleteClick() {
        // Removing the attached photo resets the presenter through resetAll.
        getPresenter().resetAll();
    }

    /**
     * Builds a dialog-mode editor for a joke and posts it, wrapped in an ImageViewer, on the main
     * bus instead of showing it directly.
     */
    public static void show(int jokeId) {
        CommentEditFragment commentEditFragment = new CommentEditFragment();
        commentEditFragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        commentEditFragment.setArgument(CommentEditFragment.EXTRA_IS_DIALOG, true);
        Buses.postToMainBus(new ImageViewer(commentEditFragment, "fragment_picture_comment"));
    }
}
