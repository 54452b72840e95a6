/*
 * Header row view for an hhxb detail page. It fills the title, username and avatar, and sends taps
 * on the avatar or username to the presenter's onAvatarClick, logging an analytics event each
 * time. Recycling clears the avatar image through ImageLoader.
 */
package com.m4399.biule.module.joke.hahaxiaobao.detail;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.ImageLoader;

public class HhxbDetailHeaderViewHolder
        extends PresenterViewHolder<HhxbDetailHeaderContract.View, HhxbDetailHeaderContract.Presenter,
                HhxbDetailHeaderItem>
        implements View.OnClickListener, HhxbDetailHeaderContract.View {
    private TextView mTitle;
    private TextView mUsername;
    private TextView mIssues;
    private AvatarView mAvatarView;

    public HhxbDetailHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mTitle = (TextView) findView(R.id.title_text);
        mUsername = (TextView) findView(R.id.username);
        mIssues = (TextView) findView(R.id.qi);
        mAvatarView = (AvatarView) findView(R.id.avatar);
    }

    @Override
    public void onInitView() {
        // Each of the two views gets its own ThrottledClickListener wrapping this holder, so
        // throttled clicks arrive in onClick below.
        mAvatarView.setOnClickListener(ThrottledClickListener.create(this));
        mUsername.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void bindTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void bindNickname(String nickname) {
        mUsername.setText(nickname);
    }

    @Override
    public void bindAvatar(String avatar) {
        // loadAvatar is handed the AvatarView together with the avatar URL from the item.
        loadAvatar(mAvatarView, avatar);
    }

    @Override
    protected void onRecycled() {
        super.onRecycled();
        ImageLoader.clear(mAvatarView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
            // Avatar and username share one branch: both open the author's home through the
            // presenter, then log "action_wonderfultalk_avatar".
            case R.id.username:
                getPresenter().onAvatarClick();
                UmengAnalytics.onEvent("action_wonderfultalk_avatar");
                break;
        }
    }

}
