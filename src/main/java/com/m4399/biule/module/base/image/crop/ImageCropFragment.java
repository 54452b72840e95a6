/*
 * Loads the image named by the URI argument into a crop view, and when the crop button is pressed
 * hands the cropped bitmap to ImageCropPresenter as a task. The presenter writes a compressed file
 * and reports back through onTaskSuccess or onTaskFailure. Success finishes the page with that
 * file's path as the data of the result Intent, which is what a caller that used
 * ImageCropActivity.start receives.
 */
package com.m4399.biule.module.base.image.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.media.DefaultBitmapDecoder;
import com.m4399.biule.module.base.task.TaskFragment;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;

/**
 * Fragment for crop image.
 */
public class ImageCropFragment extends TaskFragment<ImageCropViewInterface, ImageCropPresenter, Bitmap, String> implements
        View.OnClickListener,
        ImageCropViewInterface {
    /**
     * Key under which ImageCropActivity.start puts the source URI; onInit reads it back with the
     * same key.
     */
    public static final String EXTRA_URI = "com.m4399.biule.extra.URI";

    private Uri mUri;

    private ImageCropView mImage;
    private TextView mCrop;

    public ImageCropFragment() {
        initName("page.image.crop");
        initLayoutId(R.layout.app_fragment_image_crop);
        initNavigationIcon(R.drawable.app_icon_back_white);
        initTitleResource(R.string.image_crop);
        setWhatResource(R.string.image_cropping);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mUri = getArgument(EXTRA_URI);
    }

    @Override
    public void onFindView() {
        mCrop = findView(R.id.crop);
        mImage = findView(R.id.image);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mCrop.setOnClickListener(wrap(this));
        // Cropping stays disabled until Glide has delivered a bitmap, so getCroppedImage is never
        // asked for while the crop view is still empty.
        mCrop.setClickable(false);
        // Decodes into a bitmap sized for the 1000 by 1000 target and skips the disk cache for
        // this load.
        Glide.with(this).load(mUri).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .imageDecoder(new DefaultBitmapDecoder())
                .into(new SimpleTarget<Bitmap>(1000, 1000) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        showImage(resource, glideAnimation);
                    }

                    public void showImage(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mCrop.setClickable(true);
                        mImage.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public void onTaskSuccess(String path) {
        // The path is a plain file path, so the parsed Uri has no scheme; the caller reads it with
        // getData on the result Intent.
        Uri uri = Uri.parse(path);
        Intent data = new Intent();
        data.setData(uri);
        okFinish(data);
    }

    @Override
    public void onTaskFailure() {
        Biule.showShortToast(R.string.image_crop_failure);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crop:
                // The presenter recycles this bitmap once the file is written, so it must not be
                // used again here.
                getPresenter().execute(mImage.getCroppedImage());
                break;
        }
    }
}
