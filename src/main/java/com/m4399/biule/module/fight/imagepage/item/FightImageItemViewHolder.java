/*
 * Implements the user row view on top of a recycler view holder. onFindView caches the nickname
 * text and avatar view, which the bind and load calls then fill.
 */
package com.m4399.biule.module.fight.imagepage.item;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.ImageLoader;

public class FightImageItemViewHolder extends PresenterViewHolder<FightImageItemContract.View, FightImageItemContract.Presenter, FightImageItemData>
        implements FightImageItemContract.View {

    private TextView mNickName;
    private AvatarView mAvatarView;

    public FightImageItemViewHolder(View item) {
        super(item);
    }

    @Override
    public void onFindView() {
        mNickName = (TextView) findView(R.id.nickname);
        mAvatarView = (AvatarView) findView(R.id.avatar);
    }

    @Override
    public void bindNickName(String name) {
        mNickName.setText(name);
    }

    @Override
    public void loadAvatar(String avatar) {
        ImageLoader.display(getContext(), mAvatarView, avatar);
    }

    @Override
    protected void onRecycled() {
        // The views may not have been looked up yet. When they were, the pending load is cancelled
        // and the image cleared so a reused row does not show the previous user's avatar.
        if (mAvatarView != null) {
            ImageLoader.cancel(mAvatarView);
            mAvatarView.setImageDrawable(null);
        }
    }
}
