/*
 * Shows one fight participant: avatar, nickname, total fighting capacity and a bordered photo, or
 * a placeholder when there is no occupant yet. Avatar and nickname clicks go through a throttled
 * listener to onFighterClick. Photo clicks go to onFighterPhotoClick on the single registered
 * OnFighterClickListener. showFighter and showEmptyOccupant switch the view between its filled and
 * empty states. The placeholder is inflated once and then added to or removed from the photo
 * layout.
 */
package com.m4399.biule.module.fight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseRelativeLayout;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.util.DensityUtils;
import com.m4399.biule.util.ImageLoader;
import com.m4399.biule.util.ViewUtils;

public class FighterView extends BaseRelativeLayout implements View.OnClickListener {
    private ImageView mAvatar;
    private TextView mNickname;
    private TextView mTotalFightingCapacity;
    private PhotoLayout mPhoto;

    /**
     * Inflated lazily on the first showEmptyOccupant and reused afterwards.
     */
    private View mEmptyView;

    private OnFighterClickListener mOnFighterClickListener;

    public FighterView(Context context) {
        super(context);
    }

    public FighterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FighterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFindView() {
        mAvatar = (ImageView) findView(R.id.avatar);
        mNickname = (TextView) findView(R.id.nickname);
        mTotalFightingCapacity = (TextView) findView(R.id.total);
        mPhoto = (PhotoLayout) findView(R.id.photo);
    }

    @Override
    public void onInitView() {
        // A 0.5dp border, converted to pixels for this screen's density.
        int borderWidth = DensityUtils.dpToPx(getContext(), 0.5f);

        // Padding the photo by the border width leaves room for the rounded border background to
        // show around the image.
        mPhoto.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        mPhoto.setBackgroundResource(R.drawable.app_shape_rect_round_border_transparent);

        mAvatar.setOnClickListener(ThrottledClickListener.create(this));
        mNickname.setOnClickListener(ThrottledClickListener.create(this));

        // The stamped flag is ignored, so every image tap reports the same photo click.
        mPhoto.setOnImageClickListener(new PhotoLayout.OnImageClickListener() {
            @Override
            public void onImageClick(boolean stamped) {
                if (mOnFighterClickListener != null) {
                    mOnFighterClickListener.onFighterPhotoClick(FighterView.this);
                }
            }
        });
    }

    public void showFighter(Fighter fighter) {
        ImageLoader.loadAvatar(getContext(), mAvatar, fighter.getAvatar());
        mNickname.setText(fighter.getNickname());

        // Made visible again because showEmptyOccupant hides it with GONE.
        mTotalFightingCapacity.setVisibility(android.view.View.VISIBLE);
        mTotalFightingCapacity.setText(Biule.getStringResource(R.string.total_fighting_capacity_template, fighter.getTotalFightingCapacity()));


        mPhoto.load(fighter.getPhoto());
        // Takes the placeholder out of the photo layout when switching from the empty state back
        // to a real fighter.
        mPhoto.removeView(mEmptyView);
    }

    public void showEmptyOccupant() {
        mNickname.setText("???");
        mTotalFightingCapacity.setVisibility(android.view.View.GONE);
        // Clears the badge; showFighter does not restore it.
        setSponsorBadgeVisible(false);

        mAvatar.setImageResource(R.drawable.app_icon_avatar);

        // Releases any earlier fighter photo before the placeholder is shown in its place.
        mPhoto.recycle();
        if (mEmptyView == null) {
            mEmptyView = (View) Biule.inflate(R.layout.app_view_fight_no_occupant, mPhoto, false);
        }
        // The parent check keeps the placeholder from being added twice; Android's addView throws
        // if the view already has a parent.
        if (mEmptyView.getParent() != mPhoto) {
            mPhoto.addView(mEmptyView);
        }
    }

    public void setSponsorBadgeVisible(boolean isVisible) {
        // Passes 0 instead of the flag drawable when the badge is hidden.
        int resId = isVisible ? R.drawable.app_icon_flag_12dp : 0;
        ViewUtils.setCompoundDrawable(mNickname, resId);
    }

    public void setOnFighterClickListener(OnFighterClickListener onFighterClickListener) {
        mOnFighterClickListener = onFighterClickListener;
    }

    public void setAvatarClickable(boolean isClickable) {
        // Avatar and nickname are toggled together because both trigger onFighterClick.
        mAvatar.setClickable(isClickable);
        mNickname.setClickable(isClickable);
    }

    public void recycle() {
        mPhoto.recycle();
    }

    @Override
    public void onClick(android.view.View v) {
        // Avatar and nickname fall through to the same callback, so either one reports a fighter
        // click.
        switch (v.getId()) {
            case R.id.avatar:
            case R.id.nickname:
                if (mOnFighterClickListener != null) {
                    mOnFighterClickListener.onFighterClick(FighterView.this);
                }
                break;
        }
    }

    public interface OnFighterClickListener {
        void onFighterClick(FighterView view);

        void onFighterPhotoClick(FighterView view);
    }
}
