/*
 * A frame layout that shows one Photo and drives an overlay icon (mLoad) for loading, error, play
 * and GIF states. load() stores the photo and flags, then doLoad() picks a path. A GIF that is
 * eligible for lazy loading first gets a static preview with this class as the Glide listener;
 * every other photo goes through doLoadNormal(). The overlay's view id is changed with each state,
 * so onClick can route taps by id. Lazy GIFs are played by doLoadGif(), either on tap or
 * automatically on Wi-Fi through mLoadGifAction. The animated frames arrive through
 * mGifSubscription, which cancelGifLoad() and recycle() tear down.
 */
package com.m4399.biule.module.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.m4399.biule.R;
import com.m4399.biule.util.DensityUtils;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.ViewUtils;
import com.m4399.biule.app.BaseFrameLayout;
import com.m4399.biule.gifengine.FrameSequenceDrawable;
import com.m4399.biule.gifengine.GifDrawableRecycler;
import com.m4399.biule.gifengine.GifEngineConfig;
import com.m4399.biule.media.GifDrawableLoader;
import com.m4399.biule.media.GifRequest;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.NetworkMonitor;
import com.m4399.biule.thirdparty.UmengAnalytics;

import rx.Subscriber;
import rx.Subscription;

/**
 * 图片填充容器。
 */
public class PhotoLayout extends BaseFrameLayout
        implements View.OnClickListener, RequestListener<String, Bitmap>, FullWidthImageView.LongPhotoCallback {
    public final static int DEFAULT_IMAGE_WIDTH = 640;
    public final static int DEFAULT_IMAGE_HEIGHT = 640;

    /**
     * Shared by all instances and filled from the display metrics by the first onInit; zero means
     * not yet computed.
     */
    public static int MAX_IMAGE_WIDTH;
    public static int MAX_IMAGE_HEIGHT;

    private OnImageClickListener mOnImageClickListener;

    private ImageView mImage;
    /**
     * Overlay icon whose id is switched between load, play and gif so that one click handler can
     * tell the states apart.
     */
    private ImageView mLoad;
    private TextView mBadge;
    private CircularProgressView mProgress;

    /**
     * When true, a loaded image shows the play icon and taps go to mOnImageClickListener instead
     * of starting a GIF.
     */
    private boolean mVideo;
    private Photo mPhoto;

    private boolean mLazyLoadEnabled = true;
    private boolean mImageClickable = true;
    private boolean mPlayerClickable = true;
    /**
     * Passed to ApiEnvironment.getImageSuffix to choose the URL suffix in doLoad.
     */
    private boolean mRequestMiddle = false;

    private RequestListener<String, GlideDrawable> mNormalRequestListener = new NormalRequestListener();

    /**
     * Holds the current frame-decoding subscription so it can be cancelled when a new photo is
     * loaded or the view is recycled.
     */
    private Subscription mGifSubscription;

    public PhotoLayout(Context context) {
        super(context);
    }

    public PhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInit() {
        // The zero check makes only the first instance read the display metrics; later instances
        // reuse the static values.
        if (MAX_IMAGE_HEIGHT == 0) {
            DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(getContext());
            MAX_IMAGE_WIDTH = displayMetrics.widthPixels;
            MAX_IMAGE_HEIGHT = displayMetrics.heightPixels;
        }
    }

    @Override
    public void onFindView() {
        mImage = (ImageView) findView(R.id.image);
        mLoad = (ImageView) findView(R.id.load);
        mBadge = (TextView) findView(R.id.badge);
        mProgress = (CircularProgressView) findView(R.id.progress_view);
    }

    @Override
    public void onInitView() {
        // Both views are wrapped in throttled listeners and share onClick, which dispatches on the
        // tapped view's id.
        mLoad.setOnClickListener(ThrottledClickListener.create(this));
        mImage.setOnClickListener(ThrottledClickListener.create(this));

        if (mImage instanceof FullWidthImageView) {
            ((FullWidthImageView) mImage).setLongPhotoCallback(this);
        }
    }

    public void setRequestMiddle(boolean requestMiddle) {
        this.mRequestMiddle = requestMiddle;
    }

    public void setPlayerClickable(boolean playerClickable) {
        this.mPlayerClickable = playerClickable;
    }

    public void setImageClickable(boolean imageClickable) {
        this.mImageClickable = imageClickable;
    }

    @Deprecated
    public void load(String photo) {
        load(photo, false);
    }

    @Deprecated
    public void load(String photo, boolean video) {
        load(Photo.from(photo), video);
    }

    public void load(Photo photo, boolean video) {
        load(photo, video, true);
    }

    /**
     * Hides the badge left by the previous photo (GIF or long-photo) before loading the new one.
     */
    public void load(Photo photo, boolean video, boolean lazyLoadEnabled) {
        this.mVideo = video;
        this.mPhoto = photo;
        this.mLazyLoadEnabled = lazyLoadEnabled;

        ViewUtils.hide(mBadge);

        doLoad();
    }

    /**
     * Sets a local resource directly, without Glide, and hides the overlay and progress.
     */
    public void load(int resId) {
        mImage.setImageResource(resId);

        hideLoading();
    }

    private void doLoad() {
        // Cancelling first stops a late frame from the previous photo's GIF decode being drawn
        // over the new photo.
        cancelGifLoad();
        showLoading();
        // The image stays unclickable until a bitmap arrives; onResourceReady(int, int) restores
        // mImageClickable.
        mImage.setClickable(false);

        // Lazy loading applies only to GIFs that are not Hhxb photos and only while it is enabled;
        // for example, a GIF loaded with lazyLoadEnabled false takes the normal path.
        boolean lazyLoad = !mPhoto.isHhxbType() && mLazyLoadEnabled && mPhoto.isGif();
        mPhoto.setLazyLoad(lazyLoad);

        // The suffix is stored on the photo, so getSuffixedUrl below and in doLoadNormal reflects
        // the chosen variant.
        String suffix = ApiEnvironment.getImageSuffix(lazyLoad, mPhoto.isGif(), mRequestMiddle);
        mPhoto.setPhotoSuffix(suffix);

        if (lazyLoad) {
            // This class is the listener here, so the preview result is handled by onException and
            // onResourceReady further down, which may schedule automatic GIF playback.
            Glide.with(getContext()).load(mPhoto.getSuffixedUrl()).asBitmap()
                    .placeholder(R.color.placeholder)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(this)
                    .into(mImage);
        } else {
            doLoadNormal();
        }
    }

    private void doLoadNormal() {
        // Hhxb photos use their own URL without the suffix from doLoad.
        final String url = mPhoto.isHhxbType() ? mPhoto.getHhxbPhotoUrl() : mPhoto.getSuffixedUrl();


        // SIZE_ORIGINAL decodes at source size, so the width and height reported to the listener
        // are the image's real dimensions.
        Glide.with(getContext()).load(url).asBitmap()
                .dontAnimate()
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        showLoadingError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        // Passes the bitmap size on so the image view can be sized and the overlay
                        // updated.
                        PhotoLayout.this.onResourceReady(width, height);
                        mImage.setClickable(mImageClickable);


                        String photoName = mPhoto.getPhotoName();
                        // When the photo's name marks it as a GIF, the animated frames are decoded
                        // as well and replace the static bitmap; a decode error is ignored, so the
                        // static bitmap stays.
                        if (!TextUtils.isEmpty(photoName) && FileHelper.isGifFile(photoName)) {
                            mGifSubscription = GifDrawableLoader.loadGifDrawable(new GifRequest(getContext(), url, GifEngineConfig.createBitmapProvider()))
                                    .subscribe(new Subscriber<FrameSequenceDrawable>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(FrameSequenceDrawable drawable) {
                                            showDrawable(drawable);

                                        }

                                        private void showDrawable(FrameSequenceDrawable drawable) {
                                            if (drawable == null) return;

                                            // Clearing Glide's request on the view keeps it from
                                            // putting the bitmap back over the animation.
                                            Glide.clear(mImage);
                                            mImage.setImageDrawable(null);
                                            mImage.setImageDrawable(drawable);
                                            drawable.start();
                                        }
                                    });
                        }
                        return false;
                    }
                })
                .into(mImage);
    }

    private void loadGif() {
        // Records the play event before starting the load.
        UmengAnalytics.onEvent("action_gif_play");
        doLoadGif();
    }

    private void doLoadGif() {
        // Both taps are disabled while loading so repeated taps cannot start parallel loads;
        // onError turns them back on.
        mLoad.setClickable(false);
        mImage.setClickable(false);

        setProgressVisible(false);

        // Overrides the suffix chosen in doLoad, so the photo now points at the fixed-size
        // variant.
        mPhoto.setPhotoSuffix("~360x360");
        final String url = mPhoto.getSuffixedUrl();

        Glide.with(getContext()).load(url).asBitmap()
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        showLoadingError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The static frame is shown with the GIF icon and the progress view on top
                        // while the frames are decoded.
                        mLoad.setVisibility(GONE);
                        toggleGifIcon(true);

                        setProgressVisible(true);

                        mGifSubscription = GifDrawableLoader.loadGifDrawable(new GifRequest(getContext(), url, GifEngineConfig.createBitmapProvider()))
                                .subscribe(new Subscriber<FrameSequenceDrawable>() {
                                    @Override
                                    public void onCompleted() {
                                        // Clearing lazyLoad before calling onResourceReady(int,
                                        // int) makes that call hide the overlay. It also sends
                                        // later image taps to the click listener instead of
                                        // replaying the GIF.
                                        toggleGifIcon(false);
                                        mPhoto.setLazyLoad(false);

                                        setProgressVisible(false);
                                        showGifBadge();

                                        PhotoLayout.this.onResourceReady(resource.getWidth(), resource.getHeight());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Taps are re-enabled so the user can retry. The overlay
                                        // still carries the gif id, so tapping it calls loadGif
                                        // again.
                                        mImage.setClickable(true);
                                        mLoad.setClickable(true);

                                        setProgressVisible(false);
                                    }

                                    @Override
                                    public void onNext(FrameSequenceDrawable drawable) {
                                        showDrawable(drawable);
                                    }

                                    // Same swap as in doLoadNormal: Glide's hold on the view is
                                    // cleared before the animated drawable is set and started.
                                    private void showDrawable(FrameSequenceDrawable drawable) {
                                        if (drawable == null) return;

                                        Glide.clear(mImage);
                                        mImage.setImageDrawable(null);
                                        mImage.setImageDrawable(drawable);
                                        drawable.start();
                                    }
                                });
                        return false;
                    }
                })
                .into(mImage);
    }

    /**
     * Releases the GIF drawable, Glide request, pending auto-play and frame subscription so the
     * view can show a different photo.
     */
    public void recycle() {
        hideLoading();

        if (mImage != null) {
            GifDrawableRecycler.recycle(mImage.getDrawable());
        }
        Glide.clear(mImage);
        mImage.setImageDrawable(null);
        mImage.setClickable(false);

        mLoad.setImageDrawable(null);
        ViewUtils.hide(mBadge);

        // Removing the posted action keeps a scheduled auto-play from starting on a recycled view.
        removeCallbacks(mLoadGifAction);
        cancelGifLoad();
    }

    private void cancelGifLoad() {
        if (mGifSubscription != null) {
            mGifSubscription.unsubscribe();
            mGifSubscription = null;
        }
    }

    /**
     * Has an effect only when the layout's image view is a FullWidthImageView; otherwise it does
     * nothing.
     */
    public void setImageDimension(int width, int height) {
        if (mImage instanceof FullWidthImageView) {
            ((FullWidthImageView) mImage).setDimension(width, height);
        }
    }

    public void setMaxHeight(boolean maxHeight) {
        if (mImage instanceof FullWidthImageView) {
            ((FullWidthImageView) mImage).setSetMaxHeight(maxHeight);
        }
    }

    private void showLoading() {
        // The id is reset to load, but with clicks disabled a tap during loading does nothing.
        mLoad.setId(R.id.load);
        mLoad.setVisibility(VISIBLE);
        mLoad.setImageResource(R.drawable.app_img_image_loading);
        mLoad.setClickable(false);
    }

    /**
     * With the load id and clicks enabled, tapping the error icon runs doLoad again.
     */
    private void showLoadingError() {
        mImage.setClickable(false);

        mLoad.setId(R.id.load);
        mLoad.setVisibility(VISIBLE);
        mLoad.setImageResource(R.drawable.app_img_image_loading_error);
        mLoad.setClickable(true);
    }

    private void showPlayIcon() {
        mLoad.setId(R.id.play);

        // Shows a different icon when the player is not clickable; the overlay's clickability
        // follows the same flag.
        int iconId = mPlayerClickable ? R.drawable.app_selector_icon_play : R.drawable.app_icon_play_circle;
        mLoad.setImageResource(iconId);
        mLoad.setVisibility(VISIBLE);

        mLoad.setClickable(mPlayerClickable);
    }

    private void hideLoading() {
        mLoad.setClickable(false);
        mLoad.setVisibility(GONE);

        setProgressVisible(false);
    }

    /**
     * Passing false hides the overlay entirely; passing true shows a clickable GIF icon whose tap
     * runs loadGif.
     */
    private void toggleGifIcon(boolean show) {
        if (!show) {
            hideLoading();
            return;
        }

        mLoad.setId(R.id.gif);
        mLoad.setImageResource(R.drawable.app_selector_icon_gif);
        mLoad.setVisibility(VISIBLE);
        mLoad.setClickable(true);
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        showLoadingError();
        // Returning false lets Glide go on with its own handling, here showing the placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        onResourceReady(resource.getWidth(), resource.getHeight());

        // Auto-play happens only for a lazy GIF on Wi-Fi. It is posted so that it runs after this
        // callback returns, and recycle can cancel it.
        if (mPhoto.isLazyLoad() && NetworkMonitor.isWifi()) {
            post(mLoadGifAction);
        }

        return false;
    }

    /**
     * 动图只会在wifi下自动加载。
     */
    private Runnable mLoadGifAction = new Runnable() {
        @Override
        public void run() {
            // Skips playback if the view was detached before the posted action ran.
            if (ViewCompat.isAttachedToWindow(PhotoLayout.this)) {
                doLoadGif();
            }
        }
    };

    /**
     * Shared final step after any image is ready. A video shows the play icon; otherwise the GIF
     * icon appears only for a GIF that is still lazy, and the overlay is hidden in every other
     * case.
     */
    protected void onResourceReady(int width, int height) {
        setImageDimension(width, height);
        mImage.setClickable(mImageClickable);

        if (mVideo) {
            showPlayIcon();
        } else {
            toggleGifIcon(mPhoto.isGif() && mPhoto.isLazyLoad());
        }
    }

    /**
     * Marks a played GIF with a text badge; non-GIF photos leave the badge as it is.
     */
    private void showGifBadge() {
        if (mPhoto.isGif()) {
            ViewUtils.show(mBadge);
            ViewUtils.setText(mBadge, R.string.gif);
        }
    }

    private class NormalRequestListener implements RequestListener<String, GlideDrawable> {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            showLoadingError();

            return false;
        }

        @Override
        public boolean onResourceReady(final GlideDrawable resource, String model, final Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            int width = resource.getIntrinsicWidth();
            int height = resource.getIntrinsicHeight();

            PhotoLayout.this.onResourceReady(width, height);
            mImage.setClickable(mImageClickable);

            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // For example, tapping a lazy GIF preview plays it; once it has played, lazyLoad
                // is false and the same tap reaches the listener.
                if (mPhoto != null && mPhoto.isLazyLoad() && !mVideo) {
                    loadGif();
                    break;
                }
                // otherwise falls through to the image click listener

            case R.id.play:
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(mVideo);
                }
                break;

            case R.id.load:
                // Reachable only when the overlay is clickable with the load id, which happens in
                // the error state, so this is a retry.
                doLoad();
                break;

            case R.id.gif:
                loadGif();
                break;
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mOnImageClickListener = listener;
    }


    @Override
    public void onLongPhoto() {
        // Called by FullWidthImageView; the long-photo badge is shown only for photos that are
        // neither GIFs nor Hhxb type.
        if (!mPhoto.isGif() && !mPhoto.isHhxbType()) {
            ViewUtils.show(mBadge);
            ViewUtils.setText(mBadge, R.string.long_photo);
        }
    }

    /**
     * 显示/隐藏进度条
     *
     * @param b true显示;
     *          false隐藏;
     */
    private void setProgressVisible(boolean b) {
        // The null check covers a layout in which no progress view was found.
        if (null != mProgress) {
            mProgress.setVisibility(b ? VISIBLE : INVISIBLE);
        }
    }

    public interface OnImageClickListener {

        /**
         * The flag tells the receiver whether the tapped item is a video.
         */
        void onImageClick(boolean video);
    }
}
