package com.m4399.biule.module.user.home.follow;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * View holder of the empty follow list, whose button starts searching users to follow.
 */
public class FollowEmptyViewHolder extends BaseViewHolder<SceneModel>
        implements View.OnClickListener {
    private TextView mGo;

    public FollowEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mGo = findView(R.id.go);
    }

    @Override
    public void onInitView() {
        // Wrapped in ThrottledClickListener so rapid repeat taps are throttled.
        mGo.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The only clickable view this holder wires up.
            case R.id.go:
                UmengAnalytics.onEvent("action_user_circle_go_follow");

                // Open search page to find user to follow.
                getRouter().startSearchUserPage();
                break;
        }
    }
}
