/*
 * Shows the current user's review record: identity, avatar, verification badge, the correct figure
 * and a formatted total line. StarPresenter pushes data through the StarViewInterface methods.
 * onFindView must bind every view before onInitView or any show call uses them. Share and avatar
 * clicks are routed to onClick.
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

public class StarFragment extends ContentFragment<StarViewInterface, StarPresenter, StarInfo> implements
        View.OnClickListener, StarViewInterface {
    private ImageView mShare;
    private TextView mUsername;
    private AvatarView mAvatar;
    private TextView mSignature;
    private ImageView mVerify;
    private TextView mCurrent;
    private TextView mTotal;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_joke_review_star;
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mShare = (ImageView) findView(R.id.share);
        mUsername = (TextView) findView(R.id.username);
        mAvatar = (AvatarView) findView(R.id.avatar);
        mSignature = (TextView) findView(R.id.signature);
        mVerify = (ImageView) findView(R.id.verify);
        // The correct figure is shown in the view with id correct, stored as mCurrent.
        mCurrent = (TextView) findView(R.id.correct);
        mTotal = (TextView) findView(R.id.total);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mShare.setOnClickListener(wrap(this));
        mAvatar.setOnClickListener(wrap(this));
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
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        mUsername.setText(userInfo.getNickname());
        mSignature.setText(userInfo.getSignatureOrDefault());

        String avatarUrl = userInfo.getAvatarUrl();
        BaseViewHolder.loadAvatar(getContext(), mAvatar, avatarUrl);

        boolean isVerified = userInfo.getVerify().isVerified();
        // The badge is hidden with GONE when the user is not verified, and gets its icon resource
        // only when verified, so an unverified user never loads an icon.
        mVerify.setVisibility(isVerified ? View.VISIBLE : View.GONE);
        if (isVerified) {
            int verifyIcon = userInfo.getVerify().getIconResource();
            mVerify.setImageResource(verifyIcon);
        }
    }

    @Override
    public void showTotal(int total, String correct) {
        // Both arguments go into the review_total format string. StarPresenter passes the review
        // count and the rate text here.
        mTotal.setText(Biule.getStringResource(R.string.review_total, total, correct));
    }

    @Override
    public void showCorrect(String correct) {
        mCurrent.setText(correct);
    }
}
