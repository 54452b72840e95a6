/*
 * Full-screen viewer that loads an image URL with Glide into a zoomable PhotoView and shows save,
 * share and report actions that ImageViewerPresenter carries out. Glide reports to this fragment
 * twice: getSize supplies the view's height, and the request listener supplies the loaded bitmap.
 * The scale type is chosen from that bitmap, and tap handlers that close the viewer are attached.
 * For GIFs from the server, a frame sequence drawable is loaded afterwards and replaces the static
 * bitmap. onDestroy releases the GIF subscription, the drawable, the attacher and the Glide
 * request.
 */
package com.m4399.biule.module.base.image.viewer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.gifengine.FrameSequenceDrawable;
import com.m4399.biule.gifengine.GifEngineConfig;
import com.m4399.biule.media.GifDrawableLoader;
import com.m4399.biule.media.GifRequest;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.SdkVersionUtils;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.ResourceUtils;

import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Fragment to show an image.
 * <p>
 * Use Glide to load image and use PhotoView to support zooming.
 */
public class ImageViewerFragment extends PresenterFragment<ImageViewerViewInterface, ImageViewerPresenter> implements
        View.OnClickListener,
        RequestListener<String, Bitmap>,
        SizeReadyCallback,
        ImageViewerViewInterface,
        PhotoViewAttacher.OnPhotoTapListener,
        PhotoViewAttacher.OnViewTapListener {
    public static final String EXTRA_URL = "com.m4399.biule.extra.URL";
    public static final String EXTRA_GIF = "com.m4399.biule.extra.GIF";
    public static final String EXTRA_NAME = "com.m4399.biule.extra.NAME";
    /**
     * newInstance never sets this, so preview mode stays off unless a caller puts the flag into
     * the arguments itself.
     */
    public static final String EXTRA_PREVIEW_MODE = "com.m4399.biule.extra.PREVIEW_MODE";
    public static final String EXTRA_SUBJECT_ID = "com.m4399.biule.extra.SUBJECT_ID";
    public static final String EXTRA_SUBJECT_TYPE = "com.m4399.biule.extra.SUBJECT_TYPE";

    private String mUrl;
    private boolean isGif;

    private FrameSequenceDrawable mFrameSequenceDrawable;
    private Subscription mGifSubscription;

    private PhotoViewAttacher mAttacher;
    private PhotoView mImage;
    private TextView mSave;
    private TextView mShare;
    private TextView mReport;
    private CircularProgressView mProgress;

    /**
     * When true, the save and share buttons stay hidden after loading.
     */
    private boolean mPreviewMode;

    /**
     * View height from onSizeReady, used to decide whether a bitmap counts as tall.
     */
    private float mReadyHeight;
    private float mReadyRatio;

    public ImageViewerFragment() {
        initLayoutId(R.layout.app_fragment_image_viewer);
        initGravity(Gravity.CENTER);
        initName("page.image.view");
    }

    /**
     * Create an instance of ImageViewerFragment
     *
     * @param url Original image url.
     * @return The fragment.
     */
    public static ImageViewerFragment newInstance(String url) {
        // An empty name is stored when none is given.
        return newInstance(url, "");
    }

    /**
     * Create an instance of ImageViewerFragment
     *
     * @param url  Original image url.
     * @param name The image name.
     * @return The fragment.
     */
    public static ImageViewerFragment newInstance(String url, String name) {
        boolean isGif, isApi;
        isApi = ResourceUtils.isServerUrl(url);
        // Only server URLs can be treated as GIFs here; any other URL loads as a still image.
        isGif = isApi && FileHelper.isGifFile(url);

        if (isGif) {
            // The suffixed URL is what gets stored, so both the Glide load and the GIF loader use
            // it; SaveImageOnSubscribe drops everything from '~' onwards when naming the saved
            // file.
            url = ApiEnvironment.appendSuffixWith(url, "~360x360", false);
        }

        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.setArgument(EXTRA_URL, url);
        fragment.setArgument(EXTRA_GIF, isGif);
        fragment.setArgument(EXTRA_NAME, name);
        return fragment;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mUrl = getArgument(EXTRA_URL);
        isGif = getArgument(EXTRA_GIF);

        mPreviewMode = getArgument(EXTRA_PREVIEW_MODE, false);
    }

    @Override
    public void onFindView() {
        mImage = findView(R.id.image);
        mProgress = findView(R.id.progress);
        mSave = findView(R.id.save);
        mShare = findView(R.id.share);
        mReport = findView(R.id.report);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Loads at original size so zooming shows full detail, keeps the source data in the disk
        // cache, and skips the memory cache for this large bitmap. Results go to onResourceReady
        // or onException, and getSize makes the target call onSizeReady with the PhotoView's
        // measured size.
        Glide.with(this).load(mUrl).asBitmap()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .listener(this)
                .into(mImage).getSize(this);
        mSave.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mReport.setOnClickListener(this);
    }

    @Override
    public void onInitWindow(Window window) {
        // Fills the screen with a black window so the image sits on a plain backdrop.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.black);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                getPresenter().saveImage();
                break;
            case R.id.share:
                getPresenter().showShare();
                break;
            case R.id.report:
                getPresenter().report();
                break;
        }
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        mProgress.setVisibility(View.GONE);

        Biule.showShortToast(R.string.load_image_failure);
        dismiss();

        // Returning false lets Glide carry on with its normal failure handling of the target.
        return false;
    }

    @Override
    public void setReportVisible(boolean visible) {
        mReport.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap,
                                   String model,
                                   Target<Bitmap> target,
                                   boolean isFromMemoryCache,
                                   boolean isFirstResource) {
        mProgress.setVisibility(View.GONE);

        if (!mPreviewMode) {
            mSave.setVisibility(View.VISIBLE);
            mShare.setVisibility(View.VISIBLE);
        }

        DisplayMetrics dm = Biule.getDisplayMetrics();
        int dWidth = dm.widthPixels;
        int dHeight = dm.heightPixels;
        float dRatio = (float) dWidth / dHeight;

        int iWidth = bitmap.getWidth();
        int iHeight = bitmap.getHeight();

        Timber.d("intrinsic width: %s, height: %s, ratio: %s", iWidth, iHeight, iWidth / (float) iHeight);
        Timber.d("device width: %s, height: %s, ratio: %s", dWidth, dHeight, dRatio);

        // The attacher is created only once a bitmap is ready, so zoom and tap handling start with
        // an image in place.
        mAttacher = new PhotoViewAttacher(mImage);
        // Tall images fill the width instead of fitting into the view.
        boolean fitWidth = iHeight > mReadyHeight * 1.1 && iHeight > iWidth;
        // Example: with a view 1600 px high, an 800 by 2000 bitmap exceeds 1760 and is taller than
        // it is wide, so it is cropped to fill the width; a 1000 by 1700 bitmap stays below 1760
        // and is fitted whole.
        mAttacher.setScaleType(fitWidth
                ? ImageView.ScaleType.CENTER_CROP
                : ImageView.ScaleType.FIT_CENTER);
        mAttacher.setOnPhotoTapListener(this);
        mAttacher.setOnViewTapListener(this);

        if (fitWidth && SdkVersionUtils.isSoftwareLayerNeeded()) {
            // Draw the full size bitmap with a software layer.
            mImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (isGif) {
            // The subscription is kept so onDestroy can cancel a GIF load that is still running.
            mGifSubscription = GifDrawableLoader.loadGifDrawable(new GifRequest(getContext(), mUrl, GifEngineConfig.getDefault()))
                    .subscribe(new Subscriber<FrameSequenceDrawable>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed GIF load closes the viewer, even though the still bitmap is
                            // already on screen.
                            Biule.showShortToast(R.string.load_image_failure);
                            dismiss();
                        }

                        @Override
                        public void onNext(FrameSequenceDrawable drawable) {
                            showGif(drawable);
                        }

                        public void showGif(FrameSequenceDrawable drawable) {
                            // A null drawable leaves the static bitmap in place.
                            if (drawable != null) {
                                // Clearing Glide's request on the view releases its bitmap and
                                // stops Glide from writing into the view later, before the GIF
                                // drawable takes over.
                                Glide.clear(mImage);
                                mImage.setImageDrawable(null);

                                mFrameSequenceDrawable = drawable;
                                mImage.setImageDrawable(mFrameSequenceDrawable);
                                mFrameSequenceDrawable.start();
                            }
                        }
                    });
        }

        // Returning false lets Glide put the bitmap into the PhotoView itself.
        return false;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Uses the state-loss variant so that taps and load callbacks arriving after the state is
        // saved still close the dialog instead of throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each resource is released only if it was created, since a failed or unfinished load
        // leaves these fields null.
        if (mGifSubscription != null) {
            mGifSubscription.unsubscribe();
        }
        if (mFrameSequenceDrawable != null) {
            mFrameSequenceDrawable.release();
        }
        if (mAttacher != null) {
            mAttacher.cleanup();
        }
        Glide.clear(mImage);
        mImage = null;
    }

    @Override
    public void onSizeReady(int width, int height) {
        mReadyHeight = height;
        // The ratio is only logged; onResourceReady uses the height alone.
        mReadyRatio = (float) width / height;
        Timber.d("ready width: %s, height: %s, ratio: %s", width, height, mReadyRatio);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Taps on the image and taps on the view area around it both close the viewer.
        dismiss();
    }
}
