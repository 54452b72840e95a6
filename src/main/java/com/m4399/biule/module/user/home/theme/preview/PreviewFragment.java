/*
 * Screen that previews a chosen cover on the user's home page, with the user's avatar, name,
 * verify badge, a power tip and an apply button. It only renders what PreviewPresenter pushes
 * through PreviewViewInterface. Its one action, the apply button, calls back into the presenter's
 * setAsCover. A help line below carries a clickable span that calls the router's startFactionTask.
 */
package com.m4399.biule.module.user.home.theme.preview;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.module.base.image.FixedPixelImageView;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.base.text.PressableClickableSpan;
import com.m4399.biule.module.base.text.PressableLinkMovementMethod;
import com.m4399.biule.util.BitmapLoader;
import com.m4399.biule.util.ImageLoader;

/**
 * 封面预览
 */
public class PreviewFragment extends PresenterFragment<PreviewViewInterface, PreviewPresenter> implements
        PreviewViewInterface,
        View.OnClickListener {

    private AvatarView mAvatar;

    private TextView mUsername;
    private TextView mTip;
    private TextView mGo;
    private ImageView mVerify;

    private FixedPixelImageView mCover;
    private TextView mPowerTip;

    @Override
    public String getName() {
        return "page.user.home.theme.preview";
    }

    @Override
    public int getTitleResource() {
        return R.string.preview;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.app_icon_back_white;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_user_center_theme_preview;
    }

    @Override
    public void onFindView() {
        mAvatar = findView(R.id.avatar);
        mUsername = findView(R.id.username);
        mTip = findView(R.id.tip);
        mGo = findView(R.id.go);
        mCover = findView(R.id.theme);
        mVerify = findView(R.id.verify);
        mPowerTip = findView(R.id.help);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The listener passes through wrap before it is set, and onClick then dispatches by view
        // id.
        mGo.setOnClickListener(wrap(this));

        initPowerTip();
    }

    /**
     * Builds the help text with a pressable span whose colors come from the normal, pressed and
     * inverse color resources.
     */
    private void initPowerTip() {
        final int normal = Biule.getColorResource(R.color.primary);
        final int pressed = Biule.getColorResource(R.color.primary_pressed);
        final int reverse = Biule.getColorResource(R.color.white_inverse);

        String text = Biule.getStringResource(R.string.expect_more_purpose);
        mPowerTip.setMovementMethod(PressableLinkMovementMethod.getInstance());

        SpannableString spannedText = new SpannableString(text);
        // The span covers characters 8 and 9 of the string resource; setSpan throws
        // IndexOutOfBoundsException if the resolved string is shorter than 10 characters.
        spannedText.setSpan(new PressableClickableSpan(normal, pressed, reverse) {
            @Override
            protected void onSpanClick(View view) {
                getRouter().startFactionTask();
            }
        }, 8, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPowerTip.setText(spannedText);
    }

    @Override
    public void showAvatar(String url) {
        ImageLoader.loadAvatar(getContext(), mAvatar, url);
    }

    @Override
    public void showUserName(String username) {
        mUsername.setText(username);
    }

    @Override
    public void showTheme(String url) {
        // Uses the same Glide options as the grid cell, but with no listener and no size suffix:
        // the URL is loaded exactly as the presenter resolved it.
        Glide.with(getContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .into(mCover);
    }

    @Override
    public void showDefaultTheme() {
        // Decodes the bundled default cover, the same image the grid cell uses for items without
        // an image id.
        mCover.setImageBitmap(BitmapLoader.decodeResource(getContext(), R.drawable.app_img_home_cover));
    }

    @Override
    public void showPower(int power) {
        mTip.setText(Biule.getStringResource(R.string.home_theme_detail_tip, power));
    }

    @Override
    public void showButton(String text) {
        mGo.setText(text);
    }

    @Override
    public void showButtonEnable(boolean enable) {
        mGo.setEnabled(enable);
    }

    @Override
    public void showVerifyIcon(@DrawableRes int iconRes) {
        // The icon is only ever made visible here and nothing in this fragment hides it, so for
        // unverified users the layout's initial visibility applies.
        mVerify.setVisibility(View.VISIBLE);
        mVerify.setImageResource(iconRes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                // Applying the cover is left entirely to the presenter, which also updates the
                // button after a successful request.
                getPresenter().setAsCover();
                break;
        }
    }
}
