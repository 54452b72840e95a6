/*
 * Review-star page, a ContentFragment that shows a user's profile and review statistics and
 * forwards taps to its StarPresenter. Views are looked up in onFindView and click handling is
 * attached in onInitView. onClick then routes taps to presenter callbacks by view id. The
 * StarViewInterface methods only write the values they receive into those views and keep no state
 * of their own, so whoever calls them decides what is shown.
 */
package com.m4399.biule.module.joke.review.star;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.user.UserInfo;

/**
 * 审核之星Fragment。
 */
public class StarFrament
        extends ContentFragment<StarViewInterface, StarPresenter, StarModel>
        implements View.OnClickListener, StarViewInterface {
    private ImageView mShare;
    private TextView mUsername;
    private AvatarView mAvatar;
    private TextView mSignature;
    private ImageView mVerify;
    private TextView mCurrent;
    private TextView mTotal;
    private TextView mEditor;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_joke_review_star;
    }

    @Override
    public void onFindView() {
        // The parent's lookups run first, then this screen's own. Every field stays null until
        // this method has run, so the show methods would fail if called earlier.
        super.onFindView();
        mShare = (ImageView) findView(R.id.share);
        mUsername = (TextView) findView(R.id.username);
        mAvatar = (AvatarView) findView(R.id.avatar);
        mSignature = (TextView) findView(R.id.signature);
        mVerify = (ImageView) findView(R.id.verify);
        // mCurrent is the view with id R.id.correct, and showCorrect writes into it.
        mCurrent = (TextView) findView(R.id.correct);
        mTotal = (TextView) findView(R.id.total);
        // The editor button is the layout's R.id.fragment_bottom view, which onClick matches by
        // that same id.
        mEditor = (TextView) findView(R.id.fragment_bottom);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // All three views get this fragment as their listener, wrapped by wrap, so onClick has to
        // tell them apart by view id.
        mShare.setOnClickListener(wrap(this));
        mEditor.setOnClickListener(wrap(this));
        mAvatar.setOnClickListener(wrap(this));
    }

    @Override
    public void onLoaded(StarModel model) {
    }

    @Override
    public String getName() {
        return "page.joke.review.star";
    }

    @Override
    public int getTitleResource() {
        return R.string.review_star;
    }

    @Override
    public void onClick(View view) {
        // Avatar taps go to onAvatarClick and bottom-bar taps go to onEditorClick.
        switch (view.getId()) {
            case R.id.avatar:
                getPresenter().onAvatarClick();
                break;
            case R.id.fragment_bottom:
                getPresenter().onEditorClick();
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        mUsername.setText(userInfo.getNickname());
        mSignature.setText(userInfo.getSignature());
        String avatarUrl = userInfo.getAvatar();
        BaseViewHolder.loadAvatar(getContext(), mAvatar, avatarUrl);

        // Visibility is set both ways, so a later call for an unverified user hides an icon that
        // an earlier call showed.
        boolean verified = userInfo.getVerify().isVerified();
        mVerify.setVisibility(verified ? View.VISIBLE : View.GONE);
        if (verified) {
            int iconResource = userInfo.getVerify().getIconResource();
            mVerify.setImageResource(iconResource);
        }
    }

    @Override
    public void showTotal(int rank, int count, String unit, int percent) {
        // count, unit and percent are passed in that order as the format arguments of
        // R.string.review_total.
        mTotal.setText(Biule.getStringResource(R.string.review_total, count, unit, percent));
    }

    @Override
    public void showCorrect(String string) {
        mCurrent.setText(string);
    }
}
