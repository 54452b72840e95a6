/*
 * Shows one image in a full-window black frame with PhotoView zooming. newInstance stores the Uri
 * string in the arguments, and onInitView reads it back and has Glide load it at original size,
 * caching the source on disk and skipping the memory cache. Glide reports the target size to
 * onSizeReady and the outcome to onException or onResourceReady, where the ready height decides
 * whether the image counts as a long photo. A load failure or a tap on the photo or view dismisses
 * the fragment and cleans up the PhotoViewAttacher.
 */
package com.m4399.biule.module.base.image.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.OsUtils;

import timber.log.Timber;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewFragment extends BaseFragment implements View.OnClickListener,
        RequestListener<String, GlideDrawable>, PhotoViewAttacher.OnPhotoTapListener,
        PhotoViewAttacher.OnViewTapListener, SizeReadyCallback {
    private static final String KEY_URI = "uri";

    private String mUri;

    private PhotoView mImage;
    private ProgressBar mProgress;
    private PhotoViewAttacher mAttacher;
    /**
     * Height reported in onSizeReady and used as the long-photo threshold; it stays 0 if that
     * callback has not run, which makes any image taller than wide count as long.
     */
    private float mReadyHeight;
    private float mReadyRatio;

    public static ImageViewFragment newInstance(String uri) {
        ImageViewFragment fragment = new ImageViewFragment();
        fragment.mUri = uri;
        // onInitView reassigns mUri from this arguments copy, so the field assignment alone would
        // not survive there.
        fragment.setArgument(KEY_URI, uri);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m4399_fragment_image;
    }

    @Override
    public void onFindView() {
        mImage = (PhotoView) findView(R.id.image);
        mProgress = (ProgressBar) findView(R.id.progress);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mUri = getArgument(KEY_URI);
        // SIZE_ORIGINAL decodes at full resolution rather than the view size; getSize(this) asks
        // the target for its size, delivered to onSizeReady.
        Glide.with(this).load(mUri).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).listener(this)
                .into(mImage).getSize(this);
    }

    @Override
    public void onInitWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.hei_000000);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        mProgress.setVisibility(View.GONE);
        Biule.showShortToast(R.string.load_iamge_failure);
        dismiss();
        // Returning false leaves Glide's own failure handling on the target in place.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        mProgress.setVisibility(View.GONE);
        DisplayMetrics metrics = Biule.getDisplayMetrics();
        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;
        float deviceRatio = ((float) deviceWidth) / deviceHeight;

        int intrinsicWidth = resource.getIntrinsicWidth();
        int intrinsicHeight = resource.getIntrinsicHeight();
        float intrinsicRatio = ((float) intrinsicWidth) / intrinsicHeight;

        Timber.d("intrinsic width: %s, height: %s, ratio: %s", intrinsicWidth, intrinsicHeight, intrinsicRatio);
        Timber.d("device width: %s, height: %s, ratio: %s", deviceWidth, deviceHeight, deviceRatio);

        mAttacher = new PhotoViewAttacher(mImage);
        // With a ready height of 1000 the threshold is 1100: an 800x2000 image is long and gets
        // CENTER_CROP, while 800x1050 fails the height test and gets FIT_CENTER.
        boolean longPhoto = intrinsicHeight > mReadyHeight * 1.1 && intrinsicHeight > intrinsicWidth;
        mAttacher.setScaleType(longPhoto ? ImageView.ScaleType.CENTER_CROP
                : ImageView.ScaleType.FIT_CENTER);
        mAttacher.setOnPhotoTapListener(this);
        mAttacher.setOnViewTapListener(this);

        // Only long photos are switched to a software layer, and only when the version check
        // passes.
        if (longPhoto && OsUtils.asOfHoneycomb()) {
            mImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Returning false lets Glide still set the drawable on the PhotoView.
        return false;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // mAttacher exists only after onResourceReady, so a failed load skips cleanup.
        if (mAttacher != null) {
            mAttacher.cleanup();
        }
        super.dismiss();
    }

    @Override
    public String getName() {
        return "page.image.view";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Covers destruction without dismiss(), as long as an image was loaded.
        if (mAttacher != null) {
            mAttacher.cleanup();
        }
    }

    @Override
    public void onSizeReady(int width, int height) {
        // Kept for the long-photo test in onResourceReady.
        mReadyHeight = height;
        mReadyRatio = ((float) width) / height;
        Timber.d("ready width: %s, height: %s, ratio: %s", width, height, mReadyRatio);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Either tap listener closes the viewer.
        dismiss();
    }
}
