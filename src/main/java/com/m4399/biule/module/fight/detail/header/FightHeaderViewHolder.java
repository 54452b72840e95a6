/*
 * Android view holder for the fight detail header row. It implements the header contract by
 * writing strings into text views and loading the background photo and avatar through ImageLoader.
 * onFindView must run before onInitView and before any bind call, since both use the fields it
 * fills. Taps on the user-info block go through a throttled listener to this holder's onClick,
 * which forwards them to the presenter. On recycle, image requests are cleared and drawables
 * reset, so a reused holder does not show the previous item's pictures.
 */
package com.m4399.biule.module.fight.detail.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PhotoUrls;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.util.ImageLoader;

/**
 * 斗图详情界面头部
 */
public class FightHeaderViewHolder
    extends PresenterViewHolder<FightHeaderContract.View, FightHeaderContract.Presenter, FightHeaderData>
    implements View.OnClickListener, FightHeaderContract.View {

    /**
     * View references are filled once in onFindView. The favor text goes into the view with id
     * like, and the intro into the view with id content.
     */
    private TextView mTitle;
    private TextView mParticipation;
    private TextView mFavor;
    private TextView mIntro;

    private AvatarView mAvatarView;
    private TextView   mNickName;
    private TextView   mTime;

    /**
     * Image view with id background that shows the header photo.
     */
    private ImageView mPhoto;

    private RelativeLayout mUserInfo;

    public FightHeaderViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mTitle = findView(R.id.title);
        mParticipation = findView(R.id.participation);
        mFavor = findView(R.id.like);
        mIntro = findView(R.id.content);

        mNickName = findView(R.id.nickname);
        mAvatarView = findView(R.id.avatar);
        mTime = findView(R.id.date_time);

        mPhoto = findView(R.id.background);

        mUserInfo = findView(R.id.user_info);
    }

    @Override
    public void onInitView() {
        super.onInitView();

        // Only the user-info block gets a click listener in this row; its clicks reach onClick
        // below through the throttling wrapper.
        mUserInfo.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void bindTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void bindIntro(String intro) {
        mIntro.setText(intro);
    }

    @Override
    public void bindParticipation(String participation) {
        mParticipation.setText(participation);
    }

    @Override
    public void bindFavor(String favor) {
        mFavor.setText(favor);
    }

    @Override
    public void bindNickName(String nickName) {
        mNickName.setText(nickName);
    }

    @Override
    public void bindTime(String time) {
        mTime.setText(time);
    }

    @Override
    public void newFight(String text) {

    }

    @Override
    public void loadPhoto(Photo photo) {
        // The Photo is resolved to a URL through PhotoUrls before loading, so the loader only
        // receives a string address.
        ImageLoader.loadImage(getContext(), mPhoto, PhotoUrls.resolvePhotoUrl(photo));
    }

    @Override
    public void loadAvatar(String avatarUrl) {
        ImageLoader.loadAvatar(getContext(), mAvatarView, avatarUrl);
    }

    @Override
    protected void onRecycled() {
        // The null checks cover a holder that is recycled before onFindView filled the fields. The
        // loader request is cleared before the drawable is set to null, so the reused view starts
        // empty.
        if (mPhoto != null) {
            ImageLoader.clear(mPhoto);
            mPhoto.setImageDrawable(null);
        }

        if (mAvatarView != null) {
            ImageLoader.clear(mAvatarView);
            mAvatarView.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(android.view.View v) {
        // Dispatches on view id, so several clickable views could share this listener; only
        // user_info is handled here.
        switch (v.getId()) {
            case R.id.user_info:
                getPresenter().userInfoOnClick();
                break;
        }
    }
}
