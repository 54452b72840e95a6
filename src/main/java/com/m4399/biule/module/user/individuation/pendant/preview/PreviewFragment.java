/*
 * Renders the pendant preview and forwards the action button to PreviewPresenter. onInitView
 * relies on the fields that onFindView assigns, so the views must be looked up before they are
 * wired. Each show method then writes straight to one widget. The power tip carries a clickable
 * span that routes to the faction task.
 */
package com.m4399.biule.module.user.individuation.pendant.preview;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.image.avatar.AvatarLayout;
import com.m4399.biule.module.base.text.PressableClickableSpan;
import com.m4399.biule.module.base.text.PressableLinkMovementMethod;
import com.m4399.biule.util.ImageLoader;

/**
 * 预览
 */
public class PreviewFragment extends ContentFragment<PreviewContract.View, PreviewPresenter, Void> implements View.OnClickListener, PreviewContract.View {
    private AvatarLayout mAvatarLayout;
    private ImageView mPurfle;
    private TextView mUsername;
    private ImageView mFaction;
    private TextView mGo;
    private TextView mVerifyName;
    private TextView mTip;
    private TextView mPowerTip;

    @Override
    public void onInit(Bundle argument, Bundle savedInstanceState) {
        initName("page.user.individuation.pendant.preview");
        initLayoutId(R.layout.app_fragment_user_individuation_pendant_preview);
        initTitleResource(R.string.pendant_preview);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mAvatarLayout = findView(R.id.avatar_layout);
        mPurfle = findView(R.id.purfle);
        mUsername = findView(R.id.username);
        mVerifyName = findView(R.id.name);
        mFaction = findView(R.id.faction);
        mTip = findView(R.id.tip);
        mGo = findView(R.id.go);
        // The help view holds the power tip, which is the text hidePowerTip removes.
        mPowerTip = findView(R.id.help);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Clicks pass through wrap before reaching onClick, which forwards only the go button to
        // the presenter.
        mGo.setOnClickListener(wrap(this));
        initPowerTip();
        // The verify name label gets a fixed string resource rather than a value from the user
        // profile.
        mVerifyName.setText(R.string.about_subject);
    }

    private void initPowerTip() {
        int color = Biule.getColorResource(R.color.primary);
        int linkColor = Biule.getColorResource(R.color.primary_pressed);
        int highlight = Biule.getColorResource(R.color.white_inverse);
        String tip = Biule.getStringResource(R.string.expect_more_purpose);
        // The span below relies on this movement method to receive touches.
        mPowerTip.setMovementMethod(PressableLinkMovementMethod.getInstance());
        SpannableString string = new SpannableString(tip);
        // characters 8..10 of the tip open the faction task
        string.setSpan(new PressableClickableSpan(color, linkColor, highlight) {
            @Override
            protected void onSpanClick(android.view.View widget) {
                getRouter().startFactionTask();
            }
        }, 8, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mPowerTip.setText(string);
    }

    @Override
    public void showAvatar(String avatarUrl) {
        mAvatarLayout.loadAvatar(avatarUrl);
    }

    @Override
    public void showVerifyIcon(int icon) {
        mAvatarLayout.setVerify(icon);
    }

    @Override
    public void showUsername(String username) {
        mUsername.setText(username);
    }

    @Override
    public void showFaction(@DrawableRes int faction) {
        mFaction.setImageResource(faction);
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
    public void showPurfle(String url) {
        // The purfle sits in its own ImageView, separate from mAvatarLayout, which draws the
        // headgear over the avatar.
        ImageLoader.loadPurfle(getContext(), mPurfle, url);
    }

    @Override
    public void showHeadgear(String url) {
        mAvatarLayout.loadHeadgear(url);
    }

    @Override
    public void onClick(android.view.View v) {
        // Only R.id.go is handled; any other view id that reaches here does nothing.
        switch (v.getId()) {
            case R.id.go:
                getPresenter().onReplaceClick();
                break;
        }
    }

    @Override
    public void showTip(String info) {
        mTip.setText(info);
    }

    @Override
    public void showNoHeadgearTip() {
        // Overwrites mTip with the fixed empty-headgear message. The presenter pairs this with
        // hidePowerTip when the pendant id is 0.
        mTip.setText(Biule.getStringResource(R.string.empty_headgear_tip));
    }

    @Override
    public void hidePowerTip() {
        // GONE rather than INVISIBLE, so the help text also gives up its layout space.
        mPowerTip.setVisibility(android.view.View.GONE);
    }
}
