/*
 * Binds the current user's row at the head of a master-rank list: avatar, a fixed self label, rank
 * text and fun count, with a tap opening HomeActivity.
 */
package com.m4399.biule.module.joke.rank.master;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.network.ApiEnvironment;

public class MineViewHolder extends BaseViewHolder<MyRankUser> {

    private ImageView mMineAvatar;
    private TextView mNickname;
    private TextView mJokeRank;
    private TextView mFunnyCount;

    public MineViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mMineAvatar = (ImageView) findView(R.id.avatar);

        mNickname = (TextView) findView(R.id.nickname);
        mJokeRank = (TextView) findView(R.id.rank);
        mFunnyCount = (TextView) findView(R.id.count);
    }

    @Override
    public void onBind(MyRankUser item) {
        // A blank user, made when the result has no my object, gets a fun count of "0" before
        // display; this changes the item itself.
        if (item.isBlank()) {
            item.setFunCount("0");
        }
        String avatar = ApiEnvironment.getImageUrl(item.getAvatarRaw());
        String funCount = item.getFunCount();
        int rank = item.getRanking();

        // With no raw avatar, the logged-in user's avatar from UserManager is shown in place of
        // the server one.
        avatar = TextUtils.isEmpty(item.getAvatarRaw()) ? UserManager.getInstance().getAvatarUrl() : avatar;
        onBindAvatar(avatar, mMineAvatar);
        // The name label is always the me string, never the parsed username.
        String nickName = Biule.getStringResource(R.string.me);
        mNickname.setText(nickName);

        // -1 is what RankUser.parse stores when ranking is missing, and it shows the not-ranked
        // text; any other value is formatted into the ranking template.
        if (rank == -1) {
            String nonRanking = Biule.getStringResource(R.string.nonranking);
            mJokeRank.setText(nonRanking);
        } else {
            String ranking = Biule.getStringResource(R.string.ranking_number_template, rank);
            mJokeRank.setText(ranking);
        }
        mFunnyCount.setText(funCount);
    }

    private void onBindAvatar(String avatar, ImageView imageView) {
        loadAvatar(getContext(), imageView, avatar);
    }

    @Override
    public void onItemClick(View view, MyRankUser item) {
        HomeActivity.start(this);
    }
}
