/*
 * Android row holder that implements the rank item view. onFindView looks up the rank, nickname,
 * avatar, badge, property and three decoration views once, and the show and bind methods write
 * presenter values into them. Icon and colour values arrive as resource names and are turned into
 * drawable ids, colour ids or colour values through Biule helpers. The same holder class serves
 * both the champion and the plain row layout, looking up the same ids in each.
 */
package com.m4399.biule.module.base.rank;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.util.ImageLoader;
import com.m4399.biule.util.ViewUtils;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankViewHolder<V extends RankItemContract.View, P extends RankItemContract.Presenter
        , M extends RankItem> extends PresenterViewHolder<RankItemContract.View, RankItemContract.Presenter,
        RankItem> implements RankItemContract.View {

    private TextView mRanking;
    private ImageView mBadge;
    private TextView mNickname;
    private CircleImageView mAvatar;
    private TextView mProperty;
    private ImageView mCrown;
    private ImageView mSpark;
    private ImageView mRibbon;

    public RankViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mRanking = findView(R.id.rank);
        mNickname = findView(R.id.nickname);
        mAvatar = findView(R.id.avatar);
        mBadge = findView(R.id.badge);
        mProperty = findView(R.id.property);
        mCrown = findView(R.id.crown);
        mSpark = findView(R.id.spark);
        mRibbon = findView(R.id.ribbon);
    }

    @Override
    public void showRanking(int ranking, boolean top3, float rankingTextSize) {
        mRanking.setText(String.valueOf(ranking));
        // setTextSize with a bare float takes sp, so 14 means 14sp.
        mRanking.setTextSize(rankingTextSize);
        // Top-3 rankings are drawn in white, and all others in the regular font colour resource.
        mRanking.setTextColor(Biule.getColorResource(top3 ? R.color.white : R.color.font));
    }

    @Override
    public void showBadge(String icon, boolean visible) {
        mBadge.setImageResource(Biule.getDrawableIdentifier(icon));
        // INVISIBLE keeps the badge's space in the layout, unlike GONE.
        mBadge.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }

    @Override
    public void bindNickname(String nickname) {
        mNickname.setText(nickname);
    }

    @Override
    public void showMe() {
        // Overwrites whatever bindNickname set with the string resource for the "me" label.
        mNickname.setText(R.string.me);
    }

    @Override
    public void setAvatarBorderColor(String color) {
        // A colour name such as "copper" from RankItem is mapped to a colour resource id here.
        mAvatar.setBorderColorResource(Biule.getColorId(color));
    }

    @Override
    public void bindNicknameColor(@ColorInt int color) {
        mNickname.setTextColor(color);
    }

    @Override
    public void bindAvatar(String src) {
        ImageLoader.load(getContext(), mAvatar, src);
    }

    @Override
    public void bindVerify(boolean verify, @DrawableRes int icon) {
    }

    @Override
    public void showProperty(String icon, String text, String color) {
        mProperty.setText(text);
        // This colour string is converted straight to a colour value, unlike the avatar border,
        // which goes through a resource id.
        mProperty.setTextColor(Biule.getColorValue(color));
        // The property icon is drawn as the text's left compound drawable.
        ViewUtils.setLeftDrawable(mProperty, Biule.getDrawableIdentifier(icon));
    }

    @Override
    public void showDecoration(String crownIcon, String sparkIcon, String ribbonIcon) {
        // These views are only filled when the presenter calls this for the champion row.
        mCrown.setImageResource(Biule.getDrawableIdentifier(crownIcon));
        mSpark.setImageResource(Biule.getDrawableIdentifier(sparkIcon));
        mRibbon.setImageResource(Biule.getDrawableIdentifier(ribbonIcon));
    }
}
