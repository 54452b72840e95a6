/*
 * Shows a chooser pinned to the bottom of the screen, with a title and camera, gallery and cancel
 * buttons. Camera and gallery taps go to ImageChooserPresenter, and cancel simply dismisses the
 * chooser. Callers build it with newInstance, which stores a string resource id under EXTRA_TITLE.
 * onInit reads that id into mTitleResource, and onInitView shows it as the title once onFindView
 * has found the widgets.
 */
package com.m4399.biule.module.base.image.chooser;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;

public class ImageChooserFragment extends PresenterFragment<ImageChooserViewInterface, ImageChooserPresenter>
        implements View.OnClickListener, ImageChooserViewInterface {
    public static final String EXTRA_TITLE = "com.m4399.biule.extra.TITLE";

    private TextView mTitle;
    private Button mCamera;
    private Button mGallery;
    private Button mCancel;
    @StringRes private int mTitleResource;

    @Override
    public String getName() {
        return "page.image.chooser";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_image_chooser;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onInit(Bundle savedInstanceState) {
        // The argument is cast to int, so it must have been stored as an int string resource id,
        // as newInstance does.
        mTitleResource = (int) getArgument(EXTRA_TITLE);
    }

    @Override
    public void onFindView() {
        mTitle = (TextView) findView(R.id.title);
        mCamera = (Button) findView(R.id.camera);
        mGallery = (Button) findView(R.id.gallery);
        mCancel = (Button) findView(R.id.cancel);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mCamera.setOnClickListener(wrap(this));
        mGallery.setOnClickListener(wrap(this));
        mCancel.setOnClickListener(wrap(this));

        // TextView.setText with an int treats it as a string resource id, so mTitleResource must
        // name a real string resource.
        mTitle.setText(mTitleResource);
    }

    @Override
    public int onInitGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera:
                getPresenter().openCamera();
                break;
            case R.id.gallery:
                getPresenter().openGallery();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * Create an instance of {@link ImageChooserFragment} with the given title.
     *
     * @return The image chooser fragment.
     */
    public static ImageChooserFragment newInstance(@StringRes int title) {
        ImageChooserFragment fragment = new ImageChooserFragment();
        fragment.setArgument(ImageChooserFragment.EXTRA_TITLE, title);
        return fragment;
    }
}
