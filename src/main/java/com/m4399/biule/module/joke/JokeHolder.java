/*
 * Binds one joke into a list row, showing author, text, photo, counts and the two rating buttons
 * according to the joke's status and the current user's rating. onBind caches ids and URLs in
 * fields that the click handlers and image loaders read later, so it must run before any click.
 * Clicks do no work here: they post dialog, route and API events on the main bus. Photos load
 * through Glide, and the listeners hide the loading image and label long photos.
 */
package com.m4399.biule.module.joke;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.AccountManager;
import com.m4399.biule.app.BaseHolder;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.DialogEvent;
import com.m4399.biule.module.joke.action.JokeActionFragment;
import com.m4399.biule.module.joke.share.ShareFragment;
import com.m4399.biule.network.ApiConfig;
import com.m4399.biule.route.RouteEvent;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.widget.OnSingleClickListener;

public class JokeHolder extends BaseHolder<JokeModel>
        implements View.OnClickListener, RequestListener<String, GlideDrawable> {
    private View mUserInfo;
    private ImageView mUserPhoto;
    private ImageView mJokePhoto;
    private TextView mJokeText;
    private TextView mUsername;
    private ImageView mComment;
    private TextView mCommentCount;
    private TextView mGoodCount;
    private ImageView mShare;
    private TextView mBadge;
    private ImageView mGoodJoke;
    private ImageView mBadJoke;
    private TextView mStatus;
    private View mPhotoContainer;
    private ImageView mLoading;

    /**
     * When true, the author avatar, name and info area get no click listeners, so tapping them
     * opens no home page.
     */
    private boolean mUserJokeList;

    /**
     * Filled by onBind and read later by the click handlers and the image loaders.
     */
    private String mJokePhotoUrl;
    private String mUserPhotoUrl;
    private int mUserId;
    private int mJokeId;

    public JokeHolder(View itemView) {
        this(false, itemView);
    }

    public JokeHolder(boolean userJokeList, View itemView) {
        super(itemView);

        mUserJokeList = userJokeList;
    }

    @Override
    public void onFindView() {
        mUserInfo = findView(R.id.user_info);
        mUserPhoto = findView(R.id.avatar);
        mJokePhoto = findView(R.id.joke_photo);
        mJokeText = findView(R.id.joke_text);
        mUsername = findView(R.id.username);
        mComment = findView(R.id.comment);
        mCommentCount = findView(R.id.comment_count);
        mGoodCount = findView(R.id.good_count);
        mShare = findView(R.id.more);
        mBadge = findView(R.id.badge);
        mGoodJoke = findView(R.id.good_joke);
        mBadJoke = findView(R.id.bad_joke);
        mStatus = findView(R.id.status);
        mPhotoContainer = findView(R.id.container);
        mLoading = findView(R.id.loading);
    }

    @Override
    public void onInitView() {
        mComment.setOnClickListener(OnSingleClickListener.wrap(this));
        mShare.setOnClickListener(OnSingleClickListener.wrap(this));
        mJokePhoto.setOnClickListener(OnSingleClickListener.wrap(this));
        mGoodJoke.setOnClickListener(OnSingleClickListener.wrap(this));
        mBadJoke.setOnClickListener(OnSingleClickListener.wrap(this));
        // 我的笑话列表中的用户信息不需要有事件
        if (!mUserJokeList) {
            mUserInfo.setOnClickListener(OnSingleClickListener.wrap(this));
            mUserPhoto.setOnClickListener(OnSingleClickListener.wrap(this));
            mUsername.setOnClickListener(OnSingleClickListener.wrap(this));
        }
        // The whole row reports to onClick as well; it is handled only if its id is R.id.item,
        // otherwise the default case ignores it.
        getView().setOnClickListener(OnSingleClickListener.wrap(this));
    }

    @Override
    public void onBind(JokeModel model) {
        mUserId = model.getUserId();
        mJokePhotoUrl = model.getJokePhotoUrl();
        mUserPhotoUrl = model.getAvatarUrl();
        mJokeId = model.getJokeId();
        String jokeText = model.getText();
        int status = model.getStatus();
        // Only status 0 or 2 shows the comment, share and rating buttons; any other status hides
        // them.
        boolean normal = status == 0 || status == 2;

        mUsername.setText(model.getUsername());
        Glide.with(getContext())
                .load(mUserPhotoUrl)
                .error(R.drawable.m4399_icon_avatar)
                .into(mUserPhoto);

        // Concatenating with "" turns the count into text; the comment count is read back from
        // this text when the comment button is clicked.
        mGoodCount.setText("" + model.getFunnyCount());
        int funny = model.getFunny();
        onBindFunny(funny, normal);

        mCommentCount.setText("" + model.getCommentCount());

        mComment.setVisibility(normal ? View.VISIBLE : View.GONE);
        mShare.setVisibility(normal ? View.VISIBLE : View.GONE);

        // The current account's id decides whether a status-4 joke is shown to its own author or
        // replaced by a tip.
        int userId = AccountManager.getInstance().getUserId();

        // Hidden first and shown again only for non-empty text, so an empty or null joke takes no
        // space.
        mJokeText.setVisibility(View.GONE);
        mJokeText.setText(jokeText);
        if (!TextUtils.isEmpty(jokeText)) {
            mJokeText.setVisibility(View.VISIBLE);
        }

        // Reset before the status checks so nothing from an earlier bind stays visible, whichever
        // early return is taken.
        mPhotoContainer.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mBadge.setVisibility(View.GONE);
        mStatus.setVisibility(View.GONE);
        if (status == 4) {
            if (userId != mUserId) {
                mJokeText.setText(R.string.joke_illegal_tip);
                mJokeText.setVisibility(View.VISIBLE);
                // Other users see only the tip: the photo is never bound and the badge and status
                // stay hidden.
                return;
            }
            mStatus.setText(R.string.violation);
            mStatus.setVisibility(View.VISIBLE);
        }
        if (model.hasPhoto()) {
            onBindPhoto();
        }
    }

    private void onBindPhoto() {
        mPhotoContainer.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.VISIBLE);

        boolean gif = FileHelper.isGifFile(mJokePhotoUrl);
        // The rotating drawable is used only for a GIF while SAVE_TRAFFIC_ENABLED is false; every
        // other case uses the placeholder.
        int loadingId = gif && !ApiConfig.SAVE_TRAFFIC_ENABLED ?
                R.drawable.m4399_img_douwa_rotation : R.drawable.m4399_img_douwa_placeholder;
        Glide.with(getContext())
                .load(loadingId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mLoading);

        if (gif) {
            mBadge.setText(R.string.gif);
            mBadge.setVisibility(View.VISIBLE);

            showGifImage();
        } else {
            showNormalImage();
        }
    }

    private void onBindFunny(int funny, boolean normal) {
        int goodLogoId;
        // funny is -1 when not yet rated, 1 for good and 0 for bad. With 1, the good button is lit
        // and shown and bad is hidden; with -1, both show their selectors and stay clickable.
        if (funny == 1) {
            goodLogoId = R.drawable.m4399_icon_laugh_lighten;
        } else {
            goodLogoId = R.drawable.m4399_selector_icon_laugh;
        }

        int badLogoId;
        if (funny == 0) {
            badLogoId = R.drawable.m4399_icon_boring_lighten;
        } else {
            badLogoId = R.drawable.m4399_selector_icon_boring;
        }

        mGoodJoke.setImageResource(goodLogoId);
        mBadJoke.setImageResource(badLogoId);

        // Rated jokes show only the chosen button, and non-normal jokes show neither.
        mGoodJoke.setVisibility(normal && (funny == -1 || funny == 1) ? View.VISIBLE : View.GONE);
        mBadJoke.setVisibility(normal && (funny == -1 || funny == 0) ? View.VISIBLE : View.GONE);

        // 如果是已经点击过，那么后续则不能进行所有的操作
        mGoodJoke.setClickable(funny == -1);
        mBadJoke.setClickable(funny == -1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.joke_photo:
                UmengAnalytics.onEvent("action_joke_photo");

                DialogEvent photoEvent = DialogEvent.forViewingImage(mJokePhotoUrl);
                BusManager.getMainBus().post(photoEvent);
                break;
            case R.id.good_joke:
            case R.id.bad_joke:
                onFunnyClick(id);

                break;
            case R.id.avatar:
            case R.id.user_info:
            case R.id.username:
                UmengAnalytics.onEvent("action_joke_avatar");
                RouteEvent homeEvent = RouteEvent.forHome(mUserId);
                BusManager.getMainBus().post(homeEvent);
                break;
            case R.id.comment:
                UmengAnalytics.onEvent("action_joke_comment");
                // Parses the count shown in the row, which may be ahead of the model after local
                // updates.
                int commentCount = Integer.valueOf(mCommentCount.getText().toString());
                RouteEvent commentEvent = RouteEvent.forJokeComment(mJokeId, commentCount);
                BusManager.getMainBus().post(commentEvent);
                break;
            case R.id.more:
                onMoreClick();
                break;
            case R.id.item:
                onItemClick();
                break;
            default:
                break;
        }
    }

    private void onItemClick() {
        AccountManager accountManager = AccountManager.getInstance();
        // Only a logged-in user whose id matches the author counts as the owner.
        boolean mine = accountManager.isLoginSuccess() && accountManager.getUserId() == mUserId;
        int position = getAdapterPosition();
        JokeModel model = getItem();
        boolean violation = model.getStatus() == 4;
        boolean favorited = model.isFavorited();
        // Tapping the row opens the action dialog only for the owner or a favorited joke;
        // otherwise nothing happens.
        if (mine || favorited) {
            JokeActionFragment fragment = JokeActionFragment.newInstance(mJokeId, position, mine, violation, favorited);
            DialogEvent event = new DialogEvent(fragment, "fragment_joke_action");
            BusManager.postMain(event);
        }
    }

    private void onFunnyClick(int id) {
        // Disabled first so a second tap cannot send another rating before the row is rebound.
        mGoodJoke.setClickable(false);
        mBadJoke.setClickable(false);

        int funny = id == R.id.good_joke ? 1 : 0;
        boolean goodVisible = funny == 1;
        mGoodJoke.setVisibility(goodVisible ? View.VISIBLE : View.GONE);
        // The shown state is changed locally at once, without waiting for the server's reply.
        mBadJoke.setVisibility(goodVisible ? View.GONE : View.VISIBLE);

        int lightenResId = goodVisible ?
                R.drawable.m4399_icon_laugh_lighten
                : R.drawable.m4399_icon_boring_lighten;
        mGoodJoke.setImageResource(lightenResId);
        // Both buttons get the same lit image; only the chosen one is visible, so the other's
        // image is not seen.
        mBadJoke.setImageResource(lightenResId);

        if (goodVisible) {
            JokeModel jokeModel = getItem();
            int funnyCount = jokeModel.getFunnyCount();
            // The model is not changed, so a count of 12 shows 13 until the next bind resets it
            // from the model.
            mGoodCount.setText(String.valueOf(funnyCount + 1));
        }

        // The adapter position travels with the request so whoever handles the API event can find
        // the row.
        JokeFunnyApi api = new JokeFunnyApi(mJokeId, funny, getAdapterPosition());
        BusManager.postMain(api);

        UmengAnalytics.onEvent(goodVisible ? "action_joke_good_click" : "action_joke_bad_click");
    }

    private void onMoreClick() {
        UmengAnalytics.onEvent("action_joke_more");

        JokeModel jokeModel = getItem();
        // Takes the displayed text rather than the model's, which is the same text for any joke
        // with a visible share button.
        String jokeText = mJokeText.getText().toString();
        boolean favorite = jokeModel.isFavorited();
        int position = getAdapterPosition();
        ShareFragment fragment =
                ShareFragment.newInstance(position, mJokeId, mUserId, favorite, jokeText, jokeModel.getJokePhotoUrl());
        DialogEvent event = new DialogEvent(fragment, "fragment_share");
        BusManager.getMainBus().post(event);
    }

    private void showGifImage() {
        // Passing true marks the URL as a GIF request.
        String url = ApiConfig.getImageUrlForList(mJokePhotoUrl, true);
        Glide.with(getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        // Returning false leaves error handling to Glide; the loading image stays
                        // visible after a failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        mLoading.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mJokePhoto);
    }

    private void showNormalImage() {
        String url = ApiConfig.getImageUrlForList(mJokePhotoUrl);
        Glide.with(getContext())
                .load(url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(this)
                .into(mJokePhoto);
    }

    @Override
    public boolean onException(Exception e, String model,
                               Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model,
                                   Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();

        // Both orientations are checked: for a 300x900 photo the ratios are 0.33 and 3.0, so the
        // badge reads long photo.
        float ratio = (float) width / height;
        confirmLongPhoto(ratio);
        ratio = (float) height / width;
        confirmLongPhoto(ratio);

        mLoading.setVisibility(View.GONE);
        return false;
    }

    private void confirmLongPhoto(float ratio) {
        // At 2:1 or more in either direction the photo is labelled long; the badge is only ever
        // shown here, never hidden.
        if (ratio >= 2f) {
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setText(R.string.long_photo);
        }
    }
}
