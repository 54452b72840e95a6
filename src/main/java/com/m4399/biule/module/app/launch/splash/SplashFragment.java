/*
 * Splash page view that fills a single ImageView with either the bundled launch picture or a
 * cached ad image, as SplashPresenter decides. It ignores the back key and releases the image when
 * destroyed.
 */
package com.m4399.biule.module.app.launch.splash;

import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.util.BitmapLoader;

/**
 * Fragment 闪屏界面。
 */
public class SplashFragment extends PresenterFragment<SplashViewInterface, SplashPresenter> implements SplashViewInterface, StickyEventRegister {
    private ImageView mPhoto;

    public SplashFragment() {
        initName("page.splash");
        initLayoutId(R.layout.app_fragment_splash);
    }

    @Override
    public void onFindView() {
        mPhoto = (ImageView) findView(R.id.photo);
    }

    @Override
    public void showLaunchPhoto() {
        mPhoto.setImageBitmap(BitmapLoader.decodeResource(getContext(), R.drawable.app_img_launch));
    }

    @Override
    public void showAdPhoto(String photoPath) {
        // FIT_XY stretches the ad image over the whole view; the launch picture keeps the scale
        // type set by the layout.
        mPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
        mPhoto.setImageBitmap(BitmapLoader.decodeFile(photoPath));
    }

    @Override
    public void onBackPressed() {
        // Back key is ignored on the launch page.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the bitmap held by mPhoto once the page is torn down.
        BitmapLoader.recycleImage(mPhoto);
    }
}
