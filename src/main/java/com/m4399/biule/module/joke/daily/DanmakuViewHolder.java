/*
 * Binds one danmaku comment row. It shows the text, picks a background by whether UserManager
 * reports the comment's user id as its user, and loads the avatar. A click logs an analytics event
 * and opens the joke's comment screen.
 */
package com.m4399.biule.module.joke.daily;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class DanmakuViewHolder extends BaseViewHolder<DanmakuComment> {
    private ImageView mAvatar;
    private TextView mComment;

    public DanmakuViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mAvatar = findView(R.id.avatar);
        mComment = findView(R.id.comment);
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onBind(DanmakuComment item) {
        String content = item.getContent();
        int userId = item.getUserId();

        mComment.setText(content);

        // The background is set on every bind, so a recycled row never keeps the previous
        // comment's color: the blue ellipse when isUser accepts the id, the 666666 ellipse
        // otherwise.
        int backgroundRes;
        if (UserManager.getInstance().isUser(userId)) {
            backgroundRes = R.drawable.app_shape_ellipse_blue;
        } else {
            backgroundRes = R.drawable.app_shape_ellipse_666666;
        }
        mComment.setBackgroundResource(backgroundRes);

        String avatar = item.getAvatar();
        loadAvatar(mAvatar, avatar);
    }

    @Override
    public void onItemClick(View v, DanmakuComment item) {
        UmengAnalytics.onEvent("action_joke_daily_danmaku");
        JokeDetailActivity.startComment(item.getJokeId(), getStarter());
    }

}
