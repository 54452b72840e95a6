/*
 * Shows a head row: a block of content text, gain and more buttons, and a follow section. Button
 * taps go to HeadItemPresentable. The presenter calls back through HeadItemView to set the text,
 * show or hide the follow section, copy the text to the clipboard with a toast, or open the
 * recommend screen.
 */
package com.m4399.biule.module.faction.code.acquire.head;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.user.circle.recommend.RecommendActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.Clipboard;

public class HeadViewHolder extends PresenterViewHolder<HeadItemView, HeadItemPresentable, HeadItemPresenter>
        implements View.OnClickListener, HeadItemView {
    private TextView mContent;
    private Button mGain;
    private View mFollow;
    private Button mMore;

    public HeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mContent = (TextView) findView(R.id.content);
        mGain = (Button) findView(R.id.gain);
        mFollow = (View) findView(R.id.follow);
        mMore = (Button) findView(R.id.more);
    }

    @Override
    public void onInitView() {
        mGain.setOnClickListener(this);
        mMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gain:
                getPresenter().onGainClick();
                break;
            case R.id.more:
                // The more tap is logged as an analytics event before the presenter handles it.
                UmengAnalytics.onEvent("action_faction_acquire_more");
                getPresenter().onFollowClick();
                break;
        }
    }

    @Override
    public void showContent(String content) {
        mContent.setText(content);
    }

    @Override
    public void showFollow(String avatar, String name) {
    }

    @Override
    public void showFollowed(boolean followed) {
        // When followed is true the follow section is shown; when it is false the section is set
        // to GONE, so it takes up no space in the layout.
        if (followed) {
            mFollow.setVisibility(View.VISIBLE);
        } else {
            mFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void copyContent() {
        // Copies whatever text the content view holds right now, which is the value from the last
        // showContent call.
        Clipboard.copyText("", mContent.getText().toString());
        Biule.showShortToast(R.string.copied);
    }

    @Override
    public void startRecommend() {
        RecommendActivity.start(this);
    }
}
