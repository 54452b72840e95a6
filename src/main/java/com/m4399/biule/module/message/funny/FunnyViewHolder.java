/*
 * Binds one received-funny message to a row: avatar with headgear and verify badge, nickname,
 * time, and either the joke photo or its text. Clicks on the avatar or nickname log an analytics
 * event and open the user's home, and a click on the row opens the joke detail. Every click
 * listener is throttled, and the photo is cleared when the holder is recycled.
 */
package com.m4399.biule.module.message.funny;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.a.ImageHelper;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.image.avatar.AvatarLayout;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class FunnyViewHolder extends BaseViewHolder<FunnyItem> implements View.OnClickListener {
    private AvatarLayout mAvatarLayout;
    private TextView mNickname;
    private TextView mTime;
    private TextView mJokeText;
    private ImageView mJokePhoto;

    public FunnyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mAvatarLayout = findView(R.id.avatar_layout);
        mNickname = findView(R.id.username);
        mTime = findView(R.id.time);
        mJokeText = findView(R.id.joke_text);
        mJokePhoto = findView(R.id.joke_photo);
    }

    @Override
    public void onInitView() {
        // Each view gets its own throttled wrapper around this holder, so all three clicks land in
        // onClick.
        mAvatarLayout.setOnClickListener(ThrottledClickListener.create(this));
        mNickname.setOnClickListener(ThrottledClickListener.create(this));
        itemView.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    protected void onRecycled() {
        // Clears the joke photo when the holder is recycled, before it is bound to another item.
        ImageHelper.clear(mJokePhoto);
    }

    @Override
    public void onBind(FunnyItem item) {
        // 头像
        mAvatarLayout.loadAvatar(item.getAvatarUrl());
        mAvatarLayout.loadHeadgear(item.getHeadgearUrl());
        // The verify info supplies both the badge type and whether the badge is visible.
        mAvatarLayout.setVerify(item.getVerifyInfo().getVerifyType());
        mAvatarLayout.setVerifyVisible(item.getVerifyInfo().isVisible());

        mNickname.setText(item.getNickname());
        mTime.setText(item.getTime());

        // 根据文字或是图片来确定显示的内容
        mJokeText.setVisibility(View.GONE);
        // Both views start hidden so a reused holder keeps nothing from its last item; exactly one
        // is then shown.
        mJokePhoto.setVisibility(View.GONE);
        if (item.isPhoto()) {
            mJokePhoto.setVisibility(View.VISIBLE);
            // Loads the photo as a bitmap, showing the rectangle placeholder until it arrives.
            Glide.with(getContext()).load(item.getPhotoUrl())
                    .asBitmap()
                    .placeholder(R.drawable.app_shape_rect_placeholder)
                    .into(mJokePhoto);
        } else {
            mJokeText.setVisibility(View.VISIBLE);
            mJokeText.setText(item.getText());
        }
    }

    @Override
    public void onClick(View v) {
        FunnyItem item = getItem();
        // Avatar and username share one branch; the row itself matches the R.id.item case by its
        // id.
        switch (v.getId()) {
            case R.id.avatar_layout:
            case R.id.username:
                // Logs the home entry with a feature label before opening the user's home.
                UmengAnalytics.onEventParameter("action_user_home_enter", "feature", "\u6536\u5230\u7684\u597d\u7b11-\u5934\u50cf");
                HomeActivity.start(item.getUserId(), this);
                break;
            case R.id.item:
                JokeDetailActivity.start(item.getJokeId(), this);
                break;
            default:
                break;
        }
    }
}
