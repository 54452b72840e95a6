/*
 * Binds the empty-state row of the follow list. Its single go button is clicked through a
 * throttled listener, and a click logs an analytics event and then opens the recommend screen.
 */
package com.m4399.biule.module.user.circle.follow;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.user.circle.recommend.RecommendActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class FollowEmptyViewHolder extends BaseViewHolder<SceneModel> implements View.OnClickListener {
    private TextView mGo;

    public FollowEmptyViewHolder(View view) {
        super(view);
    }

    @Override
    public void onFindView() {
        mGo = (TextView) findView(R.id.go);
    }

    @Override
    public void onInitView() {
        // ThrottledClickListener wraps this holder, so rapid repeated taps are filtered before
        // they reach onClick.
        mGo.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                // The event is logged before the start call, so it is recorded on every accepted
                // tap.
                UmengAnalytics.onEvent("action_user_circle_go_follow");
                RecommendActivity.start(this);
                break;
            default:break;
        }
    }
}
