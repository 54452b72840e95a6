/*
 * View holder for one ranked member row. onFindView caches the five child views and addItem fills
 * them from the presenter's values. onRecycled cancels pending image loads and drops drawables so
 * a reused row does not show the previous member's avatar or badge.
 */
package com.m4399.biule.module.faction.hall.planet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.util.ImageLoader;

public class PlanetViewHolder extends PresenterViewHolder<
        PlanetItemContract.View,
        PlanetItemContract.presenter,
        PlanetItem>
        implements PlanetItemContract.View {

    private TextView mRank;
    private AvatarView mAvatar;
    private TextView mUsername;
    /**
     * Bound to the R.id.exp view and shows the member's week value.
     */
    private TextView mContribution;
    private ImageView mVerifyIcon;

    public PlanetViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mAvatar = (AvatarView) findView(R.id.avatar);
        mUsername = (TextView) findView(R.id.username);
        mRank = (TextView) findView(R.id.rank);
        mContribution = (TextView) findView(R.id.exp);
        mVerifyIcon = (ImageView) findView(R.id.verify);
    }

    @Override
    public void addItem(String rank, String avatar, String username,
                        String week, VerifiedInfo verifyInfo) {
        mRank.setText(rank);
        // An unverified member gets no drawable, so the badge view shows nothing even if an
        // earlier bind made it visible.
        if (verifyInfo.isVerified()) {
            mVerifyIcon.setVisibility(View.VISIBLE);
            mVerifyIcon.setImageResource(verifyInfo.getIconResource());
        } else {
            mVerifyIcon.setImageDrawable(null);
        }
        ImageLoader.load(getContext(), mAvatar, avatar);
        mUsername.setText(username);
        mContribution.setText(week);
    }

    @Override
    protected void onRecycled() {
        ClearDrawable();
    }

    private void ClearDrawable() {
        // Glide requests are cleared before the drawables so a late load cannot set the old image
        // again.
        Glide.clear(mAvatar);
        Glide.clear(mVerifyIcon);
        mAvatar.setImageDrawable(null);
        mVerifyIcon.setImageDrawable(null);
    }
}
