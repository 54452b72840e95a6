/*
 * Binds one RankUser to a ranking row and opens that user's home page when the row is tapped.
 * onFindView caches the rank label's layout-defined background and text colours. onBind relies on
 * those cached values: it overrides them for the top three ranks and puts them back for every
 * other rank. Each item-dependent view is set again on every bind, so a recycled holder does not
 * keep a badge, icon or name from the item it showed before.
 */
package com.m4399.biule.module.joke.rank.master;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.HomeActivity;

/**
 * 排行榜ViewHolder。
 */
public class MasterViewHolder extends BaseViewHolder<RankUser> {
    private TextView mRank;
    private ImageView mAvatar;
    private TextView mNickname;
    private TextView mFunnyCount;
    private ImageView mVerify;
    private Drawable mRankBackground;
    private ColorStateList mRankTextColors;

    public MasterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mRank = (TextView) findView(R.id.rank);
        // These layout defaults are read before any bind changes the label, and the default branch
        // of onBind restores them. For example, a holder that showed rank 2 and is reused for rank
        // 7 goes back to this background and these colours.
        mRankBackground = mRank.getBackground();
        mRankTextColors = mRank.getTextColors();
        mAvatar = (ImageView) findView(R.id.avatar);
        mNickname = (TextView) findView(R.id.nickname);
        mFunnyCount = (TextView) findView(R.id.count);
        mVerify = (ImageView) findView(R.id.verify);
    }

    @Override
    public void onBind(RankUser item) {
        // Ranks 1 to 3 get a coloured fire badge with white text; other ranks get the layout's own look.
        switch (item.getRanking()) {
            case 1:
                mRank.setBackgroundResource(R.drawable.app_icon_fire_red);
                mRank.setTextColor(Biule.getColorResource(R.color.white));
                break;
            case 2:
                mRank.setBackgroundResource(R.drawable.app_icon_fire_orange);
                mRank.setTextColor(Biule.getColorResource(R.color.white));
                break;
            case 3:
                mRank.setBackgroundResource(R.drawable.app_icon_fire_yellow);
                mRank.setTextColor(Biule.getColorResource(R.color.white));
                break;
            default:
                mRank.setBackgroundDrawable(mRankBackground);
                mRank.setTextColor(mRankTextColors);
        }
        // Appending "" turns the ranking into a String, so setText shows the digits instead of
        // treating a number as a string resource id.
        mRank.setText(item.getRanking() + "");

        loadAvatar(getContext(), mAvatar, item.getAvatar());

        // The icon is hidden first and shown again only for verified users, so a reused row never
        // keeps a previous user's badge.
        mVerify.setVisibility(View.GONE);
        if (item.getVerified().isVerified()) {
            mVerify.setVisibility(View.VISIBLE);
            mVerify.setImageResource(item.getVerified().getIconResource());
        }

        mNickname.setText(item.getUsername());
        mFunnyCount.setText(item.getFunCount());

        int userId = item.getUserId();
        boolean isMe = UserManager.getInstance().isUser(userId);
        int nicknameColor = Biule.getColorResource(R.color.hui_666666);
        // For the signed-in user the nickname text is replaced with R.string.me, but the colour
        // set below is the same grey for every row.
        if (isMe) {
            mNickname.setText(R.string.me);
        }
        mNickname.setTextColor(nicknameColor);
    }

    @Override
    public void onItemClick(View view, RankUser item) {
        // Opens the home screen of the tapped row's user and passes this holder along with the id.
        HomeActivity.start(item.getUserId(), this);
    }
}
