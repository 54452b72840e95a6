/*
 * Shows one image from a URL in a transparent window, with an optional close button; tapping the
 * image opens its target URL and dismisses the fragment. onInit reads both URLs from the arguments
 * and sets mWrapContent, which decides both the close button's visibility and the window size.
 * onInitView wires the clicks and starts loadEgg. Glide then reports back through onException and
 * onResourceReady. The photo stays unclickable until an image is ready, and a failed load is
 * retried once.
 */
package com.m4399.biule.module.joke.detail.egg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class EggFragment extends BaseFragment implements View.OnClickListener,
        RequestListener<String, GlideDrawable> {

    private static final String ARG_IMAGE_URL = "com.m4399.biule.extra.IMAGE_URL";
    private static final String ARG_TARGET_URL = "com.m4399.biule.extra.TARGET_URL";

    private ImageView mClose;
    private ImageView mPhoto;
    private CircularProgressView mProgress;

    private String mImageUrl;
    private String mTargetUrl;
    private boolean mWrapContent;
    private boolean mRetried;

    public EggFragment() {
        initName("page.joke.detail.egg");
        initLayoutId(R.layout.app_fragment_joke_detail_egg);
    }

    @Override
    public void onInit(Bundle arguments, Bundle savedInstanceState) {
        mImageUrl = arguments.getString(ARG_IMAGE_URL);
        mTargetUrl = arguments.getString(ARG_TARGET_URL);
        // True only for a non-null URL with the "android.resource" prefix, meaning a packaged
        // resource. A null image URL counts as remote, so the close button shows and the window
        // fills the screen.
        mWrapContent = mImageUrl != null && mImageUrl.startsWith("android.resource");
    }

    @Override
    public void onFindView() {
        mClose = findView(R.id.close);
        mPhoto = findView(R.id.photo);
        mProgress = findView(R.id.progress);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mPhoto.setOnClickListener(wrap(this));
        mClose.setOnClickListener(wrap(this));

        // 在图片加载完毕之前禁止点击
        mPhoto.setClickable(false);

        // 本地资源隐藏 “关闭按钮”
        mClose.setVisibility(mWrapContent ? View.GONE : View.VISIBLE);

        loadEgg();
    }

    private void loadEgg() {
        // Loads at the image's original size and caches the source data on disk, so a retry can
        // reuse it. Passing this as the listener routes failure and success to the two callbacks
        // below.
        Glide.with(getContext())
                .load(mImageUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(this)
                .into(mPhoto);
    }

    @Override
    public void onInitWindow(Window window) {
        // 本地资源使用 “包裹布局” 方式
        window.setLayout(
                mWrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                !mWrapContent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        // Close logs an event and falls through to dismiss. Any id not listed also dismisses.
        switch (v.getId()) {
            case R.id.close:
                UmengAnalytics.onEvent("action_joke_egg_close");
                break;
            case R.id.photo:
                if (SchemeRouter.route(getContext(), mTargetUrl)) {
                    UmengAnalytics.onEvent("action_joke_egg_photo");
                } else {
                    // If routing the target URL fails, the fragment stays open and no event is
                    // logged.
                    return;
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the load on the photo view, so no further Glide callbacks reach the views after
        // destruction.
        Glide.clear(mPhoto);
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // 加载失败后自动重试一次，仍失败则隐藏进度指示
        if (!mRetried) {
            // The flag is set before reloading, so a second failure reaches the else branch and
            // stops. The photo then stays unclickable.
            mRetried = true;
            loadEgg();
        } else {
            mProgress.setVisibility(View.GONE);
        }
        // Returning false lets Glide's target carry on with its default error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // 图片加载完毕后设置为可点击，同时隐藏进度指示
        mPhoto.setClickable(true);
        mProgress.setVisibility(View.GONE);
        // Returning false lets Glide set the drawable into mPhoto as usual.
        return false;
    }

    /**
     * Stores both URLs as arguments. onInit reads them back under the same keys.
     */
    public static EggFragment newInstance(String imageUrl, String targetUrl) {
        EggFragment fragment = new EggFragment();
        fragment.setArgument(ARG_IMAGE_URL, imageUrl);
        fragment.setArgument(ARG_TARGET_URL, targetUrl);
        return fragment;
    }
}
