/*
 * Draws one theme cell: the image, a current badge, a purchased check with a shade, a lock label
 * showing the required power, and a loading or retry indicator. onLoad must be given a state
 * before any show method runs, because each of them reads mTheme. Images load through Glide with
 * this class as the request listener, and the listener switches the indicator between loading,
 * error and hidden. Taps on the image or shade go to the registered OnImageClickListener, and a
 * tap on the error indicator retries the load.
 */
package com.m4399.biule.module.user.home.theme.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.image.FixedPixelImageView;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.app.BaseFrameLayout;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.BitmapLoader;
import com.m4399.biule.util.ViewUtils;

public class ThemeLayout extends BaseFrameLayout implements View.OnClickListener, RequestListener<String, GlideDrawable> {
    private TextView mBadge;
    private ImageView mCheck;
    private View mLock;
    private FixedPixelImageView mImage;
    private View mShade;
    private ImageView mLoad;

    private ThemeItemState mTheme;

    private OnImageClickListener mImageClickListener;

    public ThemeLayout(Context context) {
        super(context);
    }

    public ThemeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFindView() {
        mImage = findView(R.id.image);
        mBadge = findView(R.id.badge);
        mCheck = findView(R.id.check);
        mLock = findView(R.id.lock);
        mShade = findView(R.id.shade);
        mLoad = findView(R.id.load);
    }

    @Override
    public void onInitView() {
        // The image, shade and indicator share one handler; onClick tells them apart by view id.
        mImage.setOnClickListener(ThrottledClickListener.create(this));
        mShade.setOnClickListener(ThrottledClickListener.create(this));
        mLoad.setOnClickListener(ThrottledClickListener.create(this));
    }

    public void onLoad(ThemeItemState theme) {
        mTheme = theme;

        showPhoto();
        showBadge();
        showCheck();
        showLock();
    }

    /**
     * A purchased item shows the check and the shade, and the image stops taking clicks while the
     * visible shade still forwards taps to the listener.
     */
    public void showCheck() {
        if (mTheme.isPurchased()) {
            mCheck.setVisibility(VISIBLE);
            mShade.setVisibility(VISIBLE);
            mImage.setClickable(false);
        } else {
            mCheck.setVisibility(GONE);
            mShade.setVisibility(GONE);
            mImage.setClickable(true);
        }
    }

    public void showPhoto() {
        // Decided by image id, not by URL: an id of 0 shows the bundled default cover even when a
        // URL is set.
        if (mTheme.hasNoImage()) {
            hideLoading();
            mImage.setImageBitmap(BitmapLoader.decodeResource(getContext(), R.drawable.app_img_home_cover));
        } else {
            loadPhoto();
        }
    }

    private void loadPhoto() {
        showLoading();
        String url = ApiEnvironment.resolveUrl(mTheme.getUrl());
        // The fixed suffix goes onto the resolved URL. The memory cache is skipped, the source is
        // cached on disk, and the listener drives the loading indicator.
        Glide.with(getContext()).load(ApiEnvironment.appendSuffix(url, "~360x360"))
                .dontAnimate()
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .listener(this)
                .into(mImage);
    }

    public void showLock() {
        // Both conditions are needed, so a disabled item hides the lock even when the faction
        // total is below its power.
        if (mTheme.isLocked() && mTheme.isEnabled()) {
            mLock.setVisibility(VISIBLE);
            TextView view = (TextView) ViewUtils.findById(mLock, R.id.number);
            view.setText(Biule.getStringResource(R.string.power_unlock_template, mTheme.getPower()));
        } else {
            mLock.setVisibility(GONE);
        }
    }

    public void showBadge() {
        if (mTheme.isCurrent()) {
            mBadge.setVisibility(VISIBLE);
        } else {
            mBadge.setVisibility(GONE);
        }
    }

    private void showLoading() {
        // Both indicator states reset the id to R.id.load, which is the id onClick routes to a
        // reload.
        mLoad.setId(R.id.load);
        mLoad.setVisibility(VISIBLE);
        mLoad.setImageResource(R.drawable.app_img_image_loading);
        mLoad.setClickable(false);
    }

    private void showLoadingError() {
        mLoad.setId(R.id.load);
        mLoad.setVisibility(VISIBLE);
        mLoad.setImageResource(R.drawable.app_img_image_loading_error);
        // Only the error state makes the indicator clickable, so a retry is possible only after a
        // failed load.
        mLoad.setClickable(true);
    }

    private void hideLoading() {
        mLoad.setClickable(false);
        mLoad.setVisibility(GONE);
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        showLoadingError();
        mImage.setClickable(false);
        // Returning false leaves Glide's own failure handling in place, and the image itself stops
        // taking clicks after a failure.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        hideLoading();
        // Returning false lets Glide still put the drawable into the image view.
        return false;
    }

    /**
     * Cancels any pending Glide request for the image and drops the drawable and the state, so a
     * reused holder starts empty.
     */
    public void recycle() {
        hideLoading();
        Glide.clear(mImage);
        mImage.setImageDrawable(null);
        mTheme = null;
    }

    public interface OnImageClickListener {
        void onImageClick(ThemeItemState theme);
    }

    public void setImageClickListener(OnImageClickListener imageClickListener) {
        mImageClickListener = imageClickListener;
    }

    @Override
    public void onClick(View v) {
        // Image and shade taps forward the bound state; a tap on the indicator, clickable only
        // after an error, restarts the load.
        switch (v.getId()) {
            case R.id.image:
            case R.id.shade:
                if (mImageClickListener != null) {
                    mImageClickListener.onImageClick(mTheme);
                }
                break;
            case R.id.load:
                loadPhoto();
                break;
        }
    }
}
