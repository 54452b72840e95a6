/*
 * Renders one page of the picture pager. newInstance stores the page model under the shared
 * EXTRA_PICTURE key. The presenter calls loadImage for a photo, or loadRecommedImage for the
 * recommendation panel. The fragment is Glide's listener for the full-size bitmap: onResourceReady
 * picks a scale type from the bitmap's shape and reveals it, and for GIFs it then decodes an
 * animated drawable that replaces the still bitmap. onException turns the load icon into a retry
 * button. isDispatchTouchEvent reports whether the page holds a usable image, and onDestroyView
 * releases every request, subscription, drawable and attacher.
 */
package com.m4399.biule.module.joke.picture.detail.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.gifengine.FrameSequenceDrawable;
import com.m4399.biule.gifengine.GifEngineConfig;
import com.m4399.biule.media.GifDrawableLoader;
import com.m4399.biule.media.GifRequest;
import com.m4399.biule.module.base.image.AnimatorImageView;
import com.m4399.biule.module.base.progress.AnimateHorizontalProgressBar;
import com.m4399.biule.module.joke.picture.BasePictureModel;
import com.m4399.biule.util.SdkVersionUtils;

import rx.Subscriber;
import rx.Subscription;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PictureDetailPagerFragment extends PresenterFragment<PictureDetailPagerContract.View, PictureDetailPagerPresenter>
        implements View.OnClickListener, RequestListener<String, Bitmap>, PictureDetailPagerContract.View {

    private PhotoView mImage;
    private PhotoViewAttacher mAttacher;
    private RelativeLayout mLoadContainer;
    private ImageView mLoad;
    private TextView mTitle;
    private AnimatorImageView mFunny;
    private AnimatorImageView mUnfunny;
    private TextView mFunnyCount;
    private TextView mUnfunnyCount;
    private TextView mFunnyPercent;
    private TextView mUnfunnyPercent;
    private AnimateHorizontalProgressBar mAnimateProgress;
    private View mDeclareTip;
    private ImageView mRecomImageView;
    private LinearLayout mRecommendContainer;
    private RelativeLayout mRecommendPicture;
    /**
     * mUrl and isGif are kept so that a retry tap can repeat the same load.
     */
    private String mUrl;
    private boolean isGif;
    /**
     * Kept so onDestroyView can release the animation.
     */
    private FrameSequenceDrawable mFrameSequenceDrawable;
    private Subscription mGifSubscription;

    /**
     * 是否分发touch事件，图片加载成功时置为true
     */
    private boolean isDispatchTouchEvent;


    public PictureDetailPagerFragment() {
        initName("page.joke.picture.detail.pager");
        initLayoutId(R.layout.app_fragment_picture_detail_pager);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mImage = findView(R.id.image);
        mLoadContainer = findView(R.id.progress);
        mLoad = findView(R.id.load);
        mTitle = findView(R.id.title);
        mFunny = findView(R.id.funny);
        mUnfunny = findView(R.id.unfunny);
        mFunnyCount = findView(R.id.funny_count);
        mUnfunnyCount = findView(R.id.unfunny_count);
        mFunnyPercent = findView(R.id.funny_percent);
        mUnfunnyPercent = findView(R.id.unfunny_percent);
        mDeclareTip = findView(R.id.tip);
        mAnimateProgress = findView(R.id.animate_progress);

        mRecommendContainer = findView(R.id.recommend_container);
        mRecommendPicture = findView(R.id.recommend_picture);
        mRecomImageView = findView(R.id.photo);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mFunny.setOnClickListener(wrap(this));
        mUnfunny.setOnClickListener(wrap(this));
        mRecommendPicture.setOnClickListener(wrap(this));
        mLoad.setOnClickListener(wrap(this));
        // Stays unclickable until a load fails; onException then makes it the retry button.
        mLoad.setClickable(false);
    }

    public static PictureDetailPagerFragment newInstance(BasePictureModel pictureDetailModel) {
        PictureDetailPagerFragment fragment = new PictureDetailPagerFragment();

        Bundle args = new Bundle();
        args.putSerializable(PictureDetailPagerModel.EXTRA_PICTURE, pictureDetailModel);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returning false lets Glide continue its normal failure handling on the target. Touch
     * dispatch is turned off because there is no image to zoom.
     */
    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        mLoad.setImageResource(R.drawable.app_img_image_loading_error);
        mLoad.setClickable(true);
        isDispatchTouchEvent = false;
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        isDispatchTouchEvent = true;
        final int heightPixel = Biule.getDisplayMetrics().heightPixels;
        int imgWidth = resource.getWidth();
        int imgHeight = resource.getHeight();
        mAttacher = new PhotoViewAttacher(mImage);
        boolean isLongPicture = false;
        // The bitmap counts as long when it is taller than 1.1 screen heights and taller than
        // wide. On a 1920 px screen, 800x2500 is long (2500 > 2112 and > 800), but 2500x2200 is
        // not because it is wider than tall.
        if (imgHeight > 1.1 * heightPixel && imgHeight > imgWidth) {
            isLongPicture = true;
        }
        if (isLongPicture) {
            // CENTER_CROP fills the view with a long image instead of shrinking it to a thin
            // strip, as FIT_CENTER would.
            mAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // Long bitmaps get a software layer only on devices that SdkVersionUtils flags.
        if (isLongPicture && SdkVersionUtils.isSoftwareLayerNeeded() && mImage != null) {
            mImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (isLongPicture) {
            // For long images, the attacher update and the reveal wait 400 ms. The null check
            // covers onDestroyView having cleaned up the attacher in the meantime.
            mImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAttacher != null) {
                        mAttacher.update();
                    }
                    showImage();
                }
            }, 400);
        } else {
            showImage();
        }

        // The GIF first appears as its still bitmap; the animated drawable is then decoded from
        // the same URL.
        if (isGif) {
            mGifSubscription = GifDrawableLoader.loadGifDrawable(new GifRequest(getContext(), mUrl, GifEngineConfig.getDefault()))
                    .subscribe(new Subscriber<FrameSequenceDrawable>() {
                        @Override
                        public void onNext(FrameSequenceDrawable frameSequenceDrawable) {
                            showDrawable(frameSequenceDrawable);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        private void showDrawable(FrameSequenceDrawable drawable) {
                            if (drawable != null) {
                                // The Glide request on mImage is cleared before the animated
                                // drawable is set, so the bitmap no longer occupies the view.
                                Glide.clear(mImage);
                                mImage.setImageDrawable(null);
                                mFrameSequenceDrawable = drawable;
                                mImage.setImageDrawable(mFrameSequenceDrawable);
                                mFrameSequenceDrawable.start();
                                showImage();
                            }
                        }
                    });
        }
        return false;
    }

    /**
     * Null-guarded because it runs from a delayed runnable and an async callback, which may fire
     * after the views are gone.
     */
    private void showImage() {
        if (mLoadContainer != null && mImage != null) {
            mLoadContainer.setVisibility(View.GONE);
            mImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRecommend() {
        // The recommendation panel has no zoomable photo, so touch dispatch is turned off.
        isDispatchTouchEvent = false;
        mImage.setVisibility(View.GONE);
        mLoadContainer.setVisibility(View.GONE);
        mRecommendContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindRecommentTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void loadImage(String url, boolean isGif) {
        mUrl = url;
        this.isGif = isGif;
        mLoadContainer.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(url)
                .asBitmap()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .listener(this)
                .into(mImage);
    }

    @Override
    public void loadRecommedImage(String url) {
        // No listener is attached; the panel is shown at once with a placeholder colour while the
        // image loads.
        Glide.with(getContext())
                .load(url)
                .asBitmap()
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mRecomImageView);
        showRecommend();
    }

    @Override
    public void showFunnyProgress(int progress, int max, String text, boolean animated) {
        setFunnyAndUnfunnyDrawable(R.drawable.app_icon_laugh_face_52dp_1, R.drawable.app_icon_boring_face_pressed_52dp);
        mAnimateProgress.setProgressDrawable(R.drawable.app_shape_corner_primary, R.drawable.app_shape_corner_window);
        mAnimateProgress.setAnimated(animated);
        mAnimateProgress.setProgressAnimator(progress, max, true);
        mFunnyPercent.setVisibility(View.VISIBLE);
        mUnfunnyPercent.setVisibility(View.GONE);
        mFunnyPercent.setText(text);
    }

    @Override
    public void showUnfunnyProgress(int progress, int max, String text, boolean animated) {
        setFunnyAndUnfunnyDrawable(R.drawable.app_icon_laugh_face_pressed_52dp, R.drawable.app_icon_boring_face_52dp_1);
        mAnimateProgress.setProgressDrawable(R.drawable.app_shape_corner_window, R.drawable.app_shape_corner_secondary);
        mAnimateProgress.setAnimated(animated);
        mAnimateProgress.setProgressAnimator(progress, max, false);
        mFunnyPercent.setVisibility(View.GONE);
        mUnfunnyPercent.setVisibility(View.VISIBLE);
        mUnfunnyPercent.setText(text);
    }

    @Override
    public void setDeclareTipVisible(boolean isVisible) {
        mDeclareTip.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindFunny(boolean isTop, String funnyCount) {
        // The colour changes only when isTop is true; otherwise the view keeps its current colour.
        if (isTop) {
            mFunnyCount.setTextColor(Biule.getColorResource(R.color.primary));
        }
        mFunnyCount.setText(funnyCount);
    }

    @Override
    public void bindUnfunny(boolean isTop, String unFunnyCount) {
        if (isTop) {
            mUnfunnyCount.setTextColor(Biule.getColorResource(R.color.secondary));
        }
        mUnfunnyCount.setText(unFunnyCount);
    }

    @Override
    public void setResetProgress() {
        mFunnyPercent.setVisibility(View.GONE);
        mUnfunnyPercent.setVisibility(View.GONE);
        // The animator is cancelled before progress is zeroed, so a running animation cannot
        // redraw over the reset.
        mAnimateProgress.cancelAnimator();
        mAnimateProgress.setProgressDrawable(R.drawable.app_shape_corner_primary, R.drawable.app_shape_corner_window);
        mAnimateProgress.setProgress(0);
    }

    /**
     * 设置好笑和无聊按钮动画结束时的Drawable
     */
    @Override
    public void setFunnyAndUnfunnyDrawable(@DrawableRes int funnyDrawable, @DrawableRes int unFunnyDrawable) {
        mFunny.setAnimEndDrawableResource(funnyDrawable);
        mUnfunny.setAnimEndDrawableResource(unFunnyDrawable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_picture:
                getPresenter().onRecommendPicture();
                break;
            case R.id.load:
            // A retry restores the loading image and disables clicks again until the next failure,
            // then reloads with the stored URL and GIF flag.
            case R.id.progress:
                mLoad.setImageResource(R.drawable.app_img_image_loading);
                mLoad.setClickable(false);
                loadImage(mUrl, isGif);
                break;
            case R.id.funny:
                getPresenter().onFunnyClick();
                break;
            case R.id.unfunny:
                getPresenter().onUnfunnyClick();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecomImageView != null) {
            Glide.clear(mRecomImageView);
            mRecomImageView.setImageDrawable(null);
        }
        if (mGifSubscription != null) {
            mGifSubscription.unsubscribe();
            mGifSubscription = null;
        }
        if (mFrameSequenceDrawable != null) {
            mFrameSequenceDrawable.release();
        }

        if (mAttacher != null) {
            mAttacher.cleanup();
            mAttacher = null;
        }
        if (mImage != null) {
            Glide.clear(mImage);
            mImage.setImageDrawable(null);
        }
        if (mFunny != null) {
            mFunny.cancel();
        }
        if (mUnfunny != null) {
            mUnfunny.cancel();
        }
    }

    /**
     * True only after a bitmap has loaded, unless the presenter has changed it with
     * setDispatchTouchEvent; false after a failure or on the recommendation panel.
     */
    public boolean isDispatchTouchEvent() {
        return isDispatchTouchEvent;
    }

    @Override
    public void setDispatchTouchEvent(boolean isDispatchTouchEvent) {
        this.isDispatchTouchEvent = isDispatchTouchEvent;
    }
}
