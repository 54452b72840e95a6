/*
 * Shows a picked image for confirmation and, on OK, returns a local file path as the activity
 * result. onInit reads the Uri and the screen size. For a file Uri, onAttach takes the extension
 * from the path. For any other Uri, the presenter resolves the type in the background and calls
 * onResolve, then onResolveSuccess or onResolveFailure. A GIF is shown as-is, and on OK the
 * presenter's resolvePath checks its path and size. PNG and JPEG are shown as bitmaps; on OK they
 * are decoded again, re-encoded by mTranscoder into Glide's photo cache and delivered through
 * mCompressTarget to onConfirmDone. mOk stays unclickable until the image is usable, and the
 * progress bar covers each asynchronous step.
 */
package com.m4399.biule.module.base.image.confirm;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.media.OneOrTwoDownsampler;
import com.m4399.biule.media.SimpleDownsampler;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageConfirmFragment extends PresenterFragment<ImageConfirmViewInterface, ImageConfirmPresenter>
        implements ImageConfirmViewInterface, View.OnClickListener {

    /**
     * The same key names the fragment argument and the intent extra, so the activity can pass its
     * extra straight through.
     */
    public static final String EXTRA_URI = "com.m4399.biule.extra.URI";

    private TextView mOk;
    private PhotoView mImage;
    private View mProgressBar;

    private Uri mUri;
    private int mScreenWidth;
    private int mScreenHeight;

    private PhotoViewAttacher mAttacher;

    /**
     * mIsGif picks the OK path in onClick; mExtension picks the encode format in mTranscoder, so
     * both must be set before OK is tapped.
     */
    private boolean mIsGif;
    private String mExtension;

    /**
     * Built in onInit and shared by compressNormalImage, which loads into it, and cleanUp, which
     * clears it.
     */
    private Target<String> mCompressTarget;
    /**
     * Turns the decoded bitmap into a file on disk and returns its path as the Glide resource, so
     * the request's final result is a String path.
     */
    private ResourceTranscoder<Bitmap, String> mTranscoder = new ResourceTranscoder<Bitmap, String>() {
        @Override
        public Resource<String> transcode(Resource<Bitmap> bitmapResource) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap compressBitmap = bitmapResource.get();
            // A PNG source is first encoded losslessly as PNG; every other type is encoded as
            // JPEG.
            Bitmap.CompressFormat compressFormat =
                    FileHelper.isPngExtension(mExtension) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            String extension = mExtension;
            compressBitmap.compress(compressFormat, 100, out);
            int quality = 100;
            // Re-encodes until the output is at most 4096 KiB, lowering JPEG quality by 5 each
            // pass and forcing the jpg extension even for a PNG source. Example: a PNG that
            // encodes to 5120 KiB fails the check, so it is retried as JPEG at quality 95, then
            // 90, and so on until it fits.
            while (out.toByteArray().length / 1024 > 1024 * 4) {
                out.reset();
                quality -= 5;
                extension = "jpg";
                compressBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }

            final File photoCacheDir = Glide.getPhotoCacheDir(Biule.getContext());
            // A random UUID name means repeated confirmations never overwrite each other's files.
            final String filename = UUID.randomUUID().toString() + "." + extension;
            final String resultPath = photoCacheDir + File.separator + filename;
            FileUtils.writeBytes(resultPath, out.toByteArray());
            // Only the path is returned, so the bitmap resource is recycled once its bytes are
            // written.
            bitmapResource.recycle();
            return new SimpleResource<>(resultPath);
        }

        @Override
        public String getId() {
            // The id identifies this transcoder to Glide as part of the request's identity.
            return "com.m4399.biule.glide.transcoder.CONFIRM_IMAGE";
        }
    };

    /**
     * Display and compression decode through separate downsamplers, both created in the
     * constructor.
     */
    private final Downsampler mDownsampler;
    private final Downsampler mCompressDownsampler;

    public ImageConfirmFragment() {
        initName("page.image.confirm");
        initLayoutId(R.layout.app_fragment_image_confirm);
        initNavigationIcon(R.drawable.app_icon_close_white);

        mDownsampler = new SimpleDownsampler();
        mCompressDownsampler = new OneOrTwoDownsampler();
    }

    /**
     * The Uri travels as a fragment argument and is read back in onInit.
     */
    public static ImageConfirmFragment newInstance(Uri uri) {
        ImageConfirmFragment fragment = new ImageConfirmFragment();
        fragment.setArgument(EXTRA_URI, uri);
        return fragment;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mUri = (Uri) getArgument(EXTRA_URI);
        DisplayMetrics metrics = Biule.getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;

        // Sized to the screen; when the compressed file path arrives, it hides the progress bar
        // and finishes with that path.
        mCompressTarget = new SimpleTarget<String>(mScreenWidth, mScreenHeight) {
            @Override
            public void onResourceReady(String s, GlideAnimation<? super String> glideAnimation) {
                showConfirmed(s, glideAnimation);
            }

            public void showConfirmed(String s, GlideAnimation<? super String> glideAnimation) {
                mProgressBar.setVisibility(View.GONE);
                onConfirmDone(s);
            }
        };
    }

    @Override
    public void onAttach(ImageConfirmPresenter presenter, boolean firstLaunch) {
        // No Uri at all: a toast is shown and the page closes.
        if (mUri == null) {
            onFileNotFound();
            return;
        }

        // For a non-file scheme, such as a content Uri, the presenter derives the extension from
        // the MIME type off the main thread, and its callbacks start the display.
        if (!ContentResolver.SCHEME_FILE.equals(mUri.getScheme())) {
            presenter.resolveExtension(mUri);
            return;
        }

        // A file Uri is judged by its path's extension alone, without a background task.
        final String ext = FileHelper.getExtension(mUri.getPath());
        onResolve();
        if (FileHelper.isGifExtension(ext)) {
            // A GIF enables OK immediately. A PNG or JPEG enables it only once showBitmap receives
            // the decoded bitmap.
            mOk.setClickable(true);
            displayGif();
            mIsGif = true;
            mExtension = ext;
        } else if (FileHelper.isPngExtension(ext) || FileHelper.isJpegExtension(ext)) {
            mExtension = ext;
            displayNormalImage();
        } else {
            // Any other extension shows the unsupported-type toast and closes the page.
            onResolveFailure();
        }
    }

    @Override
    public void onFindView() {
        mOk = (TextView) findView(R.id.ok);
        mImage = (PhotoView) findView(R.id.image);
        mProgressBar = findView(R.id.progress);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mOk.setOnClickListener(wrap(this));
        // OK starts disabled so it cannot be tapped before the type is known and the image is
        // loading.
        mOk.setClickable(false);
    }

    @Override
    public void onResolve() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResolveFailure() {
        mProgressBar.setVisibility(View.GONE);
        Biule.showLongToast(R.string.joke_photo_type_unspport);
        finish();
    }

    @Override
    public void onResolveSuccess(String extension) {
        // For a non-file Uri, OK is enabled as soon as a supported type is confirmed, before the
        // image finishes loading.
        mOk.setClickable(true);
        mExtension = extension;
        mIsGif = FileHelper.isGifExtension(mExtension);
        if (mIsGif) {
            displayGif();
        } else {
            displayNormalImage();
        }
    }

    private void displayGif() {
        // DiskCacheStrategy.NONE keeps no cached copy of the picked file. The listener only hides
        // the progress bar and returns false, so Glide still puts the drawable into mImage.
        Glide.with(this)
                .load(mUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target,
                            boolean isFirstResource) {
                        return onLoadFailed(e, uri, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target,
                            boolean isFromMemoryCache, boolean isFirstResource) {
                        return onGifReady(resource, model, target, isFromMemoryCache, isFirstResource);
                    }

                    public boolean onLoadFailed(Exception e, Uri uri, Target<GlideDrawable> target,
                            boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's normal path.
                        return false;
                    }

                    public boolean onGifReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target,
                            boolean isFromMemoryCache, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mImage);
    }

    private void displayNormalImage() {
        // Decoded through mDownsampler and the shared bitmap pool, at most screen-sized, into an
        // anonymous target instead of the view, so the scale type can be chosen from the bitmap's
        // shape.
        BitmapPool bitmapPool = Glide.get(getActivity()).getBitmapPool();
        Glide.with(this)
                .load(mUri)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .imageDecoder(new StreamBitmapDecoder(mDownsampler, bitmapPool, DecodeFormat.DEFAULT))
                .into(new SimpleTarget<Bitmap>(mScreenWidth, mScreenHeight) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        showBitmap(bitmap, glideAnimation);
                    }

                    public void showBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        mOk.setClickable(true);
                        mProgressBar.setVisibility(View.GONE);

                        final int bitmapWidth = bitmap.getWidth();
                        final int bitmapHeight = bitmap.getHeight();
                        float widthHeightScale = (float) bitmapWidth / (float) bitmapHeight;
                        // An image taller than 1.1 times the screen height and taller than wide
                        // matches the width so it can be scrolled; anything else is fitted.
                        // Example: screen 1920 high, image 1080×2200: 2200 > 2112 and 2200 > 1080,
                        // so CENTER_CROP (width-filling).
                        boolean fitInCenter = !(bitmapHeight > mScreenHeight * 1.1 && bitmapHeight > bitmapWidth);
                        mImage.setImageBitmap(bitmap);
                        // Kept in mAttacher so cleanUp can release it when the fragment is
                        // destroyed.
                        mAttacher = new PhotoViewAttacher(mImage);
                        mAttacher.setScaleType(
                                fitInCenter ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);

                        mImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Disabled while the work runs so a second tap cannot start another lookup or
                // compression. Only a compression failure turns it back on.
                mOk.setClickable(false);
                mProgressBar.setVisibility(View.VISIBLE);
                if (mIsGif) {
                    // A GIF is not re-encoded; the presenter looks up its real file path and
                    // enforces the 4096 KiB limit.
                    getPresenter().resolvePath(mUri);
                } else {
                    compressNormalImage();
                }
                break;
        }
    }

    private void compressNormalImage() {
        BitmapPool bitmapPool = Glide.get(getActivity()).getBitmapPool();

        // dontTransform keeps Glide from resizing the bitmap to the target's size. Decoding goes
        // through mCompressDownsampler, and mTranscoder turns the bitmap into a file path that
        // arrives at mCompressTarget.
        Glide.with(this)
                .load(mUri)
                .asBitmap()
                .transcode(mTranscoder, String.class)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .imageDecoder(new StreamBitmapDecoder(mCompressDownsampler, bitmapPool, DecodeFormat.DEFAULT))
                .dontTransform()
                .listener(new RequestListener<Uri, String>() {
                    @Override
                    public boolean onException(Exception e, Uri uri, Target<String> target, boolean isFirstResource) {
                        return onCompressFailed(e, uri, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(String resource, Uri model, Target<String> target,
                            boolean isFromMemoryCache, boolean isFirstResource) {
                        return onCompressReady(resource, model, target, isFromMemoryCache, isFirstResource);
                    }

                    public boolean onCompressFailed(Exception e, Uri uri, Target<String> target,
                            boolean isFirstResource) {
                        // Restores OK and hides the progress bar so the user can try again after
                        // the failure toast.
                        mOk.setClickable(true);
                        mProgressBar.setVisibility(View.GONE);
                        showShortToast(R.string.confirm_image_failure);
                        return false;
                    }

                    public boolean onCompressReady(String resource, Uri model, Target<String> target,
                            boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets Glide hand the path on to mCompressTarget, which
                        // finishes the page.
                        return false;
                    }
                })
                .into(mCompressTarget);
    }

    @Override
    public void onFileNotFound() {
        mProgressBar.setVisibility(View.GONE);
        showShortToast(R.string.file_not_exist);
        finish();
    }

    @Override
    public void onGifTooLarge() {
        mProgressBar.setVisibility(View.GONE);
        showShortToast(R.string.joke_photo_too_large, 4);
        finish();
    }

    @Override
    public void onConfirmDone(String result) {
        final Intent data = new Intent();
        // The caller reads the chosen file's path from this extra in its activity result.
        data.putExtra("com.m4399.biule.extra.FILEPATH", result);
        getActivity().setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanUp();
    }

    private void cleanUp() {
        if (mAttacher != null) {
            mAttacher.cleanup();
        }

        // Cancels pending display and compression loads so their callbacks stop after destroy.
        // mImage is nulled afterwards.
        Glide.clear(mImage);
        Glide.clear(mCompressTarget);
        mImage = null;
    }
}
