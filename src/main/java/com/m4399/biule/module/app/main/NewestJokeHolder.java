/*
 * Binds one JokeModel to a list row, showing the username, the avatar, the text, the comment and
 * funny counts and an optional photo with a loading image and a badge. onFindView caches the child
 * views that onInitView and onConvert use. onConvert resets the row and, when the joke has a
 * photo, calls onBindPhoto, which picks the GIF or the normal image path. For normal images, this
 * holder is also the Glide RequestListener: onResourceReady measures the image and can switch the
 * badge to a long-photo label. Clicks go through onClick and post route or dialog events on the
 * main bus.
 */
package com.m4399.biule.module.app.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.app.AppConstants;
import com.m4399.biule.module.base.DialogEvent;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.share.ShareFragment;
import com.m4399.biule.network.ApiConfig;
import com.m4399.biule.route.RouteEvent;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.widget.OnSingleClickListener;
import com.m4399.biule.widget.ViewHolder;

import timber.log.Timber;

public class NewestJokeHolder extends ViewHolder<JokeModel> implements View.OnClickListener,
        RequestListener<String, GlideDrawable> {
    private View mUserInfo;
    private ImageView mUserAvatar;
    private TextView mJokeText;
    private ImageView mJokePhoto;
    private ImageView mComment;
    private TextView mCommentCount;
    private TextView mGoodCount, mUsername;

    /**
     * Copied from the last bound item, because the click handlers run after binding and read these
     * fields rather than the model.
     */
    private int mUserId, mJokeId;
    private JokeModel mJoke;

    private String mUserPhotoUrl;
    private String mJokePhotoUrl;
    private TextView mBadge;
    private View mPhotoContainer;
    private ImageView mMore;
    private ImageView mLoading;

    /**
     * The position goes to the base class; onMoreClick reads it back through getPosition() and
     * hands it to the share fragment.
     */
    public NewestJokeHolder(Context context, ViewGroup parent, int layoutId, int position) {
        super(context, parent, layoutId, position);
    }

    @Override
    public void onFindView() {
        mUserInfo = findView(R.id.user_info);
        mJokeText = findView(R.id.joke_text);
        mUserAvatar = findView(R.id.avatar);
        mJokePhoto = findView(R.id.joke_photo);
        mComment = findView(R.id.comment);
        mCommentCount = findView(R.id.comment_count);
        mGoodCount = findView(R.id.good_count);
        mUsername = findView(R.id.username);
        mMore = findView(R.id.more);

        mBadge = findView(R.id.badge);
        mPhotoContainer = findView(R.id.container);
        mLoading = findView(R.id.loading);
    }

    @Override
    public void onInitView() {
        // Every clickable view gets a listener wrapped by OnSingleClickListener, and all of them
        // end in onClick, which picks the action by view id.
        mUserAvatar.setOnClickListener(OnSingleClickListener.wrap(this));
        mUsername.setOnClickListener(OnSingleClickListener.wrap(this));
        mUserInfo.setOnClickListener(OnSingleClickListener.wrap(this));
        mJokePhoto.setOnClickListener(OnSingleClickListener.wrap(this));

        mComment.setOnClickListener(OnSingleClickListener.wrap(this));
        mMore.setOnClickListener(OnSingleClickListener.wrap(this));
    }

    @Override
    public void onConvert(JokeModel item) {
        // These fields are overwritten on each bind, so a reused holder never keeps ids or URLs
        // from a previous joke.
        mUserId = item.getUserId();
        mUserPhotoUrl = item.getAvatarUrl();
        mJokePhotoUrl = item.getJokePhotoUrl();
        mJoke = item;
        mJokeId = item.getJokeId();
        String jokeText = item.getText();

        mUsername.setText(item.getUsername());
        // The text is hidden first and made visible only when it differs from the empty string.
        mJokeText.setVisibility(View.GONE);
        Glide.with(getContext())
                .load(mUserPhotoUrl)
                .error(R.drawable.m4399_icon_avatar)
                .into(mUserAvatar);
        mJokeText.setText(item.getText());

        mJokeText.setText(jokeText);
        if (!"".equals(jokeText)) {
            mJokeText.setVisibility(View.VISIBLE);
        }
        mCommentCount.setText(item.getCommentCount() + "");
        mGoodCount.setText(item.getFunnyCount() + "");
        // These views are reset to GONE on every bind so that a reused row does not keep a
        // previous photo, badge or spinner; onBindPhoto turns them back on when needed.
        mPhotoContainer.setVisibility(View.GONE);
        mBadge.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);

        if (item.hasPhoto()) {
            onBindPhoto();
        }
    }

    private void onBindPhoto() {
        // GIF detection is based on the URL alone. The animated loading drawable is used only for
        // a GIF while save-traffic mode is off; every other case gets the static placeholder.
        boolean isGif = FileHelper.isGifFile(mJokePhotoUrl);
        int loadingId;
        if (isGif && !ApiConfig.SAVE_TRAFFIC_ENABLED) {
            loadingId = R.drawable.m4399_img_douwa_rotation;
        } else {
            loadingId = R.drawable.m4399_img_douwa_placeholder;
        }
        // The loading drawable is a local resource, so it is not written to the disk cache.
        Glide.with(getContext())
                .load(loadingId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mLoading);
        mLoading.setVisibility(View.VISIBLE);

        mPhotoContainer.setVisibility(View.VISIBLE);
        // A GIF gets its badge here, before loading. Non-GIF images get a badge only later, from
        // onResourceReady, and only if the image turns out to be long.
        if (isGif) {
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setText(R.string.gif);
            showGifImage();
        } else {
            showNormalImage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
            case R.id.username:
            case R.id.user_info:
                UmengAnalytics.onEvent("action_joke_avatar");
                RouteEvent event = RouteEvent.forHome(mUserId);
                BusManager.getMainBus().post(event);
                break;
            case R.id.more:
                onMoreClick();
                break;
            case R.id.comment:
                UmengAnalytics.onEvent("action_joke_comment");
                // The count is parsed back from the text onConvert wrote, which came from
                // getCommentCount(). Integer.valueOf throws NumberFormatException if that text is
                // not a plain integer.
                int commentCount = Integer.valueOf(mCommentCount.getText().toString());
                event = RouteEvent.forJokeComment(mJokeId, commentCount);
                BusManager.getMainBus().post(event);
                break;
            case R.id.joke_photo:
                UmengAnalytics.onEvent("action_main_joke_photo");
                DialogEvent dialogEvent = DialogEvent.forViewingImage(mJokePhotoUrl);
                BusManager.getMainBus().post(dialogEvent);
                break;
            default:
                break;
        }
    }

    private void onMoreClick() {
        UmengAnalytics.onEvent("action_joke_more");
        // The text comes from the TextView, so the share fragment receives exactly what onConvert
        // displayed.
        String jokeText = mJokeText.getText().toString();
        int position = getPosition();
        String jokePhotoUrl = mJoke.getJokePhotoUrl();

        boolean isFavorited = mJoke.isFavorited();
        ShareFragment fragment = ShareFragment.newInstance(position, mJokeId, mUserId, isFavorited, jokeText, jokePhotoUrl);
        DialogEvent dialogEvent = new DialogEvent(fragment, "fragment_share");
        BusManager.getMainBus().post(dialogEvent);
    }

    private void showGifImage() {
        // The URL is built with the extra true argument. SOURCE caching keeps the downloaded
        // original data on disk.
        Glide.with(getContext())
                .load(ApiConfig.getImageUrlForMain(mJokePhotoUrl, true))
                .placeholder(new ColorDrawable(AppConstants.PLACEHOLDER_COLOR))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // This only hides the loading image. Returning false still lets Glide put
                        // the drawable into mJokePhoto.
                        mLoading.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mJokePhoto);
    }

    private void showNormalImage() {
        Glide.with(getContext())
                .load(ApiConfig.getImageUrlForMain(mJokePhotoUrl))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .placeholder(new ColorDrawable(AppConstants.PLACEHOLDER_COLOR))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(this)
                .into(mJokePhoto);
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The ratio is tested both ways, so a very wide image and a very tall one both get the
        // long-photo badge. For example, 400x1000 gives 0.4, then 2.5, and 2.5 > 2 shows the
        // badge. 300x600 gives exactly 2, so no badge. A zero side makes the float division
        // produce Infinity, which passes the test.
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        float ratio = (float) width / (float) height;
        Timber.d("intrinsic width: %s, height: %s, ratio: %s", width, height, ratio);
        confirmLongPhoto(ratio);
        ratio = (float) height / (float) width;
        confirmLongPhoto(ratio);
        mLoading.setVisibility(View.GONE);
        // Returning false leaves Glide to set the resource on the target as usual.
        return false;
    }

    private void confirmLongPhoto(float ratio) {
        // The test is strictly greater than 2. It only ever shows the badge; onConvert is where
        // the badge is hidden again.
        if (ratio > 2) {
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setText(R.string.long_photo);
        }
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's default handling. Nothing here hides the
        // loading image on failure.
        return false;
    }
}
