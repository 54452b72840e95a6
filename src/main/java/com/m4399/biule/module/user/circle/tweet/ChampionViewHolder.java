/*
 * Recycler row holder for a ChampionItem. onFindView caches the avatar, badge, nickname and count
 * views once, and onBind fills them for each item. A tap logs an analytics event and opens the
 * user's HomeActivity. onBind relies on onFindView having run first, because the view fields stay
 * null until then.
 */
package com.m4399.biule.module.user.circle.tweet;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class ChampionViewHolder extends BaseViewHolder<ChampionItem> {
    private ImageView mAvatar;

    private ImageView mVerify;

    private TextView mNickname;

    private TextView mFunnyCount;

    public ChampionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mAvatar = (ImageView) findView(R.id.avatar);
        mVerify = (ImageView) findView(R.id.verify);
        mNickname = (TextView) findView(R.id.nickname);
        mFunnyCount = (TextView) findView(R.id.count);
    }

    @Override
    public void onBind(ChampionItem item) {
        mNickname.setText(item.getNickname());

        loadAvatar(mAvatar, item.getAvatar());

        // The badge is hidden first because holders are recycled; without this reset, a verified
        // user's icon would stay on the next unverified row bound to this holder.
        mVerify.setVisibility(View.GONE);
        if (item.getVerifyInfo().isVerified()) {
            mVerify.setVisibility(View.VISIBLE);
            mVerify.setImageResource(item.getVerifyInfo().getIconResource());
        }

        // The count is turned into text so that its length sets the span end; for a count of 128,
        // the opaque red span covers characters 2 to 5, end exclusive.
        String count = item.getFunnyCount() + "";
        String text = Biule.getStringResource(R.string.gain_funny_count_template, count);
        SpannableString content = new SpannableString(text);
        // highlight the count, which starts at index 2 of the text
        content.setSpan(new ForegroundColorSpan(0xffff0000),
                2,
                count.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFunnyCount.setText(content);
    }

    @Override
    public void onItemClick(View v, ChampionItem item) {
        // The event is logged before the profile opens, and the item's user id picks whose
        // HomeActivity starts.
        UmengAnalytics.onEvent("action_user_circle_champion");
        HomeActivity.start(item.getUserId(), this);
    }
}
