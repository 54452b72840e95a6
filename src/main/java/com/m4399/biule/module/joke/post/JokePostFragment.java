/*
 * Renders the joke posting form: text with an emoji keyboard and a 233-character counter, one
 * optional photo, up to two tags, and history tags to pick from. Clicks and text changes go to the
 * presenter, which calls back through JokePostViewInterface to show photos, tag lists, validation
 * tips and the draft dialog. Glide loads the photo with this fragment as listener, so showPhoto,
 * onResourceReady and onException switch the photo, delete button, progress bar and add-photo area
 * between the loading, loaded and failed states. Back navigation goes through the presenter's
 * onCancel, and only goBack runs the base navigation.
 */
package com.m4399.biule.module.joke.post;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.flexbox.FlexboxLayout;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.media.SimpleFitTransformation;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.emotion.EmojiEditText;
import com.m4399.biule.module.base.emotion.EmotionKeyboard;
import com.m4399.biule.module.base.emotion.listener.OnEmotionKeyboardListener;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.text.CountTextView;
import com.m4399.biule.module.joke.tag.TagDeleteEvent;
import com.m4399.biule.module.joke.tag.TagView;
import com.m4399.biule.module.joke.tag.search.TagModel;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.io.File;
import java.util.List;

/**
 * Joke post fragment.
 */
public class JokePostFragment extends ContentFragment<JokePostViewInterface, JokePostPresenter, JokePostDraft> implements
        TextWatcher, View.OnClickListener, RequestListener<File, GlideDrawable>, JokePostViewInterface {
    /**
     * Scheme link opened by startContributeVideo through SchemeRouter.
     */
    public static final String CONTRIBUTE_VIDEO_URL = "m4399biule://joke?id=180354";

    private EmojiEditText mText;
    private ImageView mPhoto;
    private ProgressBar mProgress;
    private TextView mPost;
    private ImageView mDelete;
    private CountTextView mCounter;
    private TextView mAddTag;
    private ImageView mEmotion;
    private CountTextView mTagCounter;
    private TextView mContributeVideo;
    /**
     * Area shown while no photo is set; tapping it asks the presenter to open the gallery.
     */
    private FrameLayout mAddPhotoParent;
    /**
     * Holds the chosen tags. Its child count is the tag count read by the tag counter, the add-tag
     * label and the two-tag limit.
     */
    private LinearLayout mAddList;

    private View mAddListParent;
    private View mMoreTag;
    /**
     * Holds the history tags; addHistoryTag rebuilds it on each call.
     */
    private FlexboxLayout mTagList;
    private EmotionKeyboard mEmotionKeyboard;

    public JokePostFragment() {
        this.initName("page.joke.post");
        this.initLayoutId(R.layout.app_fragment_joke_post);
        this.initTitleResource(R.string.post_joke);
    }

    public static JokePostFragment newInstance() {
        return new JokePostFragment();
    }

    @Override
    public void onFindView() {
        mText = findView(R.id.text);
        mPhoto = findView(R.id.photo);
        mProgress = findView(R.id.progress);
        mDelete = findView(R.id.delete);
        mPost = findView(R.id.post);
        mCounter = findView(R.id.count);
        mAddTag = findView(R.id.add);
        mAddList = findView(R.id.add_list);
        mAddListParent = findView(R.id.add_list_parent);
        mMoreTag = findView(R.id.more_tag);
        mTagList = findView(R.id.list);
        mEmotion = findView(R.id.emotion);
        mTagCounter = findView(R.id.tag_count);
        mContributeVideo = findView(R.id.contribute);
        mAddPhotoParent = findView(R.id.add_photo_parent);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The photo stays unclickable until a load succeeds in onResourceReady, so no preview can
        // be opened before that.
        mPhoto.setOnClickListener(wrap(this));
        mPhoto.setClickable(false);
        mDelete.setOnClickListener(wrap(this));
        mPost.setOnClickListener(wrap(this));
        mTagList.setOnClickListener(wrap(this));
        mMoreTag.setOnClickListener(wrap(this));
        mAddListParent.setOnClickListener(wrap(this));
        mContributeVideo.setOnClickListener(wrap(this));
        mEmotion.setOnClickListener(this);
        // Posting starts disabled; setPostClickable and the validation callbacks turn it back on.
        mPost.setClickable(false);
        mText.addTextChangedListener(this);
        mText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    UmengAnalytics.onEvent("action_joke_post_text");
                }
                // Returning false leaves the touch to the edit text, so logging on ACTION_UP does
                // not take away focus or cursor placement.
                return false;
            }
        });
        // The same 233 limit appears in the too-long tip, and 2 is the tag limit that
        // setAddTagVisibility and the more-tag click enforce.
        mCounter.setMaxLength(233);
        mTagCounter.setMaxLength(2);
        mAddPhotoParent.setOnClickListener(wrap(this));
        // Must run after the views are found, since it attaches to getView() and mText.
        initEmotionKeyboard();
    }

    public void setJokeText(String text) {
        mText.setText(text);
        // Puts the cursor after the restored text.
        mText.setSelection(text.length());
    }

    @Override
    public void showAddTagTooltip() {
        TapTarget tapTarget = TapTarget.forView(mAddTag,
                getString(R.string.tag_add_tip))
                .transparentTarget(true)
                .outerCircleColor(R.color.primary_dark)
                .targetRadius(30);
        TapTargetView.showFor(getActivity(), tapTarget);
    }

    @Override
    public void showTagList(List<TagModel> tags) {
        // The tag row is rebuilt from scratch, so the list passed in is the full set and not an
        // addition. The add-tag state and the counter are then read back from the child count.
        mAddList.removeAllViews();

        Context context = getContext();
        for (int index = 0; index < tags.size(); ++index) {
            TagModel tag = tags.get(index);

            TagView tagView = TagView.newInstance(context, tag.getTagName());

            mAddList.addView(tagView, index);
        }
        setAddTagVisibility();
        mTagCounter.setCurrentLength(mAddList.getChildCount());
    }

    @Override
    public void toggleEmotionKeyboard() {
        mEmotionKeyboard.toggleEmotionKeyboard();
    }

    @Override
    public void addHistoryTag(List<TagModel> tags) {
        mTagList.removeAllViews();

        Context context = getContext();
        for (int index = 0; index < tags.size(); ++index) {
            TagModel tag = tags.get(index);

            TagView tagView = TagView.forUnCheck(context, tag.getTagName());
            tagView.setName(tag.getTagName());
            // The index is copied into a final local so that each listener reports the position of
            // its own tag to the presenter.
            final int position = index;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    getPresenter().onHistoryTagClicked(position);
                }
            });
            mTagList.addView(tagView, index);
        }
    }

    @Override
    public void onTextAndPhotoEmpty() {
        // Each validation tip makes the post button clickable again, so the user can fix the input
        // and retry.
        mPost.setClickable(true);
        showShortToast(R.string.joke_text_photo_empty);
    }

    @Override
    public void onTextTooLong() {
        mPost.setClickable(true);
        showShortToast(R.string.joke_text_too_long, 233);
    }

    @Override
    public void onTagCountOver() {
        mPost.setClickable(true);
        showShortToast(R.string.joke_tag_count_over);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The presenter sees the change first; the counter is then set to the full current length
        // of the text.
        getPresenter().onTextChanged(s, start, before, count);
        final int currentLength = s.length();
        mCounter.setCurrentLength(currentLength);
    }

    @Override
    public void onNavigationClick() {
        // Back and up both end here. The base navigation runs only in goBack, not in this method.
        getPresenter().onCancel();
    }

    @Override
    public void goBack() {
        super.onNavigationClick();
    }

    @Override
    public void finish() {
        if (mEmotionKeyboard.isEmotionShowing()) {
            mEmotionKeyboard.hideEmotionKeyboard();
        }
        super.finish();
    }

    @Override
    public void showPhoto(String path) {
        // A null or empty path, such as a draft without a photo, changes nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        mDelete.setVisibility(View.GONE);
        mAddPhotoParent.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        // The memory cache is skipped, so the picked file is decoded from disk. The outcome
        // arrives in onException or onResourceReady.
        Glide.with(this)
                .load(new File(path))
                .placeholder(R.drawable.app_shape_rect_placeholder)
                .bitmapTransform(new SimpleFitTransformation(getActivity()))
                .skipMemoryCache(true)
                .listener(this)
                .into(mPhoto);
    }

    @Override
    public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
        // On a failed load the photo is dropped from the presenter too, and the form returns to
        // its no-photo state with the add-photo area shown.
        Glide.clear(mPhoto);
        getPresenter().removePhoto();
        mDelete.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mAddPhotoParent.setVisibility(View.VISIBLE);

        showShortToast(R.string.local_image_load_failure);
        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        mAddPhotoParent.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);

        mPhoto.setClickable(true);
        mDelete.setVisibility(View.VISIBLE);

        // Returning false lets Glide still set the drawable into mPhoto.
        return false;
    }

    @Override
    public void setPostClickable(boolean clickable) {
        final int color = Biule.getColorResource(clickable ? R.color.toolbar_text_color : R.color.toolbar_text_disabled_color);
        mPost.setTextColor(color);
        mPost.setClickable(clickable);
    }

    @Override
    public void onLoaded(JokePostDraft draft) {
        // A blank draft leaves the form as initialised; otherwise text, photo and tags are
        // restored in that order.
        if (!draft.isBlank()) {
            setJokeText(draft.getText());
            showPhoto(draft.getPhotoPath());
            showTagList(draft.getTags());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Refreshes the add-tag state and the counter from the tag row after a tag is removed.
     */
    public void onEvent(TagDeleteEvent event) {
        setAddTagVisibility();
        final int tagCount = mAddList.getChildCount();
        mTagCounter.setCurrentLength(tagCount);
    }

    private void setAddTagVisibility() {
        // With 2 or more tags the tag area stops taking clicks. The add-tag label shows only while
        // the row is empty, so with 1 tag the label is hidden but the area still opens more tags.
        boolean tagFull = mAddList.getChildCount() >= 2;
        mAddListParent.setClickable(!tagFull);
        if (mAddList.getChildCount() == 0) {
            mAddTag.setVisibility(View.VISIBLE);
        } else {
            mAddTag.setVisibility(View.GONE);
        }
    }

    private void initEmotionKeyboard() {
        // Swaps the emotion button icon between keyboard and emotion as the panel shows and hides.
        mEmotionKeyboard = EmotionKeyboard.attach(getView(), mText).setEmotionKeyboardListener(new OnEmotionKeyboardListener() {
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
    public void previewPhoto(String path) {
        ImageViewer.showImagePreview(path, true);
    }

    @Override
    public void showSaveDraftConfirmDialog(int confirmMessage) {
        DialogInterface.OnClickListener positiveAction = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons share this listener, and only the positive one reports true, so
                // choosing no reports false.
                getPresenter().onDraftDialogResult(DialogInterface.BUTTON_POSITIVE == which);
            }
        };

        Biule.newAlertDialogBuilder(getContext())
                .setMessage(confirmMessage)
                .setNegativeButton(R.string.no, positiveAction)
                .setPositiveButton(R.string.yum, positiveAction)
                .show();
    }

    @Override
    public void startContributeVideo() {
        SchemeRouter.route(getContext(), CONTRIBUTE_VIDEO_URL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contribute:
                getPresenter().onContributeVideoClicked();
                break;
            case R.id.delete:
                // Returns the form to its no-photo state and makes the photo unclickable, so it no
                // longer opens a preview.
                mDelete.setVisibility(View.GONE);
                mPhoto.setClickable(false);
                mPhoto.setImageBitmap(null);
                mAddPhotoParent.setVisibility(View.VISIBLE);
                getPresenter().removePhoto();
                break;
            case R.id.emotion:
                getPresenter().onEmotionClicked();
                break;
            case R.id.photo:
                getPresenter().previewPhoto();
                break;
            case R.id.post:
                getPresenter().submitPost();
                break;
            case R.id.add_photo_parent:
                getPresenter().openGallery();
                break;
            case R.id.add_list_parent:
                // A tap on the tag area passes false and the more-tag button passes true; only the
                // more-tag button is checked against the two-tag limit here.
                getPresenter().onMoreTagsClicked(false);
                break;
            case R.id.more_tag:
                // at most two tags can be added
                if (mAddList.getChildCount() >= 2) {
                    Biule.showShortToast(R.string.joke_tag_only_two_tip);
                    break;
                }
                getPresenter().onMoreTagsClicked(true);
                break;
            default:
                break;
        }
    }
}
