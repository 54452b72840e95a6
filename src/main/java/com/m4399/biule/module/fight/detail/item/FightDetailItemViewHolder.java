/*
 * Android view holder for one picture row, implementing the item contract on top of a PhotoLayout,
 * an AvatarView and a ShineLayout favor button. onFindView fills the fields, and onInitView then
 * attaches throttled click listeners and the image-click listener. onClick maps each view id to a
 * presenter callback, with avatar and nickname sharing one. bindStatus swaps between the status
 * text and the bottom action bar depending on legality. On recycle, the avatar request is cleared
 * through Glide and the photo layout recycles itself.
 */
package com.m4399.biule.module.fight.detail.item;

import android.support.annotation.StringRes;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.base.image.shine.ShineLayout;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.util.ImageLoader;

/**
 * 斗图详情界面单图
 *
 */
public class FightDetailItemViewHolder
    extends PresenterViewHolder<FightDetailItemContract.View, FightDetailItemContract.Presenter, FightDetailData>
    implements android.view.View.OnClickListener, PhotoLayout.OnImageClickListener, FightDetailItemContract.View {

    /**
     * Container of the bottom actions; it is hidden for items that are not legal, so their actions
     * cannot be tapped.
     */
    private RelativeLayout mBottom;

    private AvatarView mAvatarView;
    private TextView   mNickName;
    private TextView   mTime;

    private TextView mStatus;

    private PhotoLayout mPhoto;

    /**
     * Favor button; bindFavor sets its visibility, checked state, text, color and enabled flag
     * together.
     */
    private ShineLayout mFunnyShine;
    private ImageView   mShare;
    private TextView    mMore;

    public FightDetailItemViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mNickName = findView(R.id.nickname);
        mTime = findView(R.id.date_time);
        mStatus = findView(R.id.status);

        mPhoto = findView(R.id.photo);
        mAvatarView = findView(R.id.avatar);

        mFunnyShine = findView(R.id.funny);
        mShare = findView(R.id.share);
        mMore = findView(R.id.more);

        mStatus = findView(R.id.status);
        mBottom = findView(R.id.bottom_container);
    }

    @Override
    public void onInitView() {
        super.onInitView();

        mAvatarView.setOnClickListener(ThrottledClickListener.create(this));
        mNickName.setOnClickListener(ThrottledClickListener.create(this));

        // These are the same two colors bindFavor uses for the text: font when not funny and
        // secondary_yellow when funny.
        mFunnyShine.setButtonColor(Biule.getColorResource(R.color.font), Biule.getColorResource(R.color
            .secondary_yellow));
        mFunnyShine.setOnClickListener(ThrottledClickListener.create(this));

        mShare.setOnClickListener(ThrottledClickListener.create(this));
        mMore.setOnClickListener(ThrottledClickListener.create(this));

        // Photo taps arrive through onImageClick rather than onClick and are not wrapped in the
        // throttling listener.
        mPhoto.setOnImageClickListener(this);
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
    public void bindStatus(boolean legal, @StringRes int statusTip) {
        // Legal items hide the status line and show the bottom bar; other items do the reverse.
        if (legal) {
            mStatus.setVisibility(android.view.View.GONE);
            mBottom.setVisibility(android.view.View.VISIBLE);
        } else {
            mStatus.setVisibility(android.view.View.VISIBLE);
            mBottom.setVisibility(android.view.View.GONE);

            // A tip of zero keeps whatever text the status view already has, since zero is not a
            // valid Android resource id.
            if (statusTip != 0) {
                mStatus.setText(statusTip);
            }
        }
    }

    @Override
    public void loadAvatar(String avatarUrl) {
        ImageLoader.loadAvatar(getContext(), mAvatarView, avatarUrl);
    }

    @Override
    public void loadPhoto(Photo photo) {
        // The photo's width and height are handed to the layout before load is called with false.
        mPhoto.setImageDimension(photo.getPhotoWidth(), photo.getPhotoHeight());
        mPhoto.load(photo, false);
    }

    @Override
    public void bindFavor(boolean funny, String favorText, boolean favorable, boolean enable) {
        // Example: funny true, favorText 5, favorable true and enable false give a visible,
        // checked, yellow, disabled button reading 5.
        mFunnyShine.setVisibility(favorable ? android.view.View.VISIBLE : android.view.View.GONE);
        mFunnyShine.setChecked(funny);
        mFunnyShine.setText(favorText);
        int textColor = Biule.getColorResource(funny ? R.color.secondary_yellow : R.color.font);
        mFunnyShine.setTextColor(textColor);
        mFunnyShine.setEnabled(enable);
    }

    @Override
    protected void onRecycled() {
        if (mAvatarView != null) {
            // Glide.clear drops this view's avatar request before the drawable is emptied, so a
            // reused holder starts without the old avatar.
            Glide.clear(mAvatarView);
            mAvatarView.setImageDrawable(null);
        }

        if (mPhoto != null) {
            mPhoto.recycle();
        }
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.more:
                getPresenter().onMoreClick();
                break;
            case R.id.funny:
                getPresenter().onFavorClick();
                break;
            case R.id.share:
                getPresenter().onShareClick();
                break;
            // Avatar and nickname taps both go to the same callback, which opens the author's home
            // page.
            case R.id.avatar:
            case R.id.nickname:
                getPresenter().onAvatarClick();
                break;
        }
    }

    @Override
    public void onImageClick(boolean gif) {
        getPresenter().onPhotoClick();
    }
}
