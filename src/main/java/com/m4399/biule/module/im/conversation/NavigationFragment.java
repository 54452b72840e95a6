/*
 * Top bar of the conversation screen. It supplies the layout and title, finds the chat button
 * after the base class finds its views, and routes the button's taps through wrap(this) to
 * onClick. A chat tap logs an analytics event with a feature parameter, then calls
 * FollowActivity.startChat with this fragment's starter.
 */
package com.m4399.biule.module.im.conversation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.module.user.home.follow.FollowActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class NavigationFragment extends BaseFragment implements View.OnClickListener {

    private TextView mChat;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_im_conversation_navigation;
    }

    @Override
    public int getTitleResource() {
        return R.string.my_message;
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mChat = (TextView) findView(R.id.chat);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mChat.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View v) {
        // Only the chat id acts; any other id falls to the empty default.
        switch (v.getId()) {
            case R.id.chat:
                UmengAnalytics.onEventParameter("action_im_conversation", "feature", "发起聊天");

                FollowActivity.startChat(getStarter());
                break;

            default:
                break;
        }
    }
}
