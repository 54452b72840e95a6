/*
 * Binds one funny notification row. onFindView caches the child views and onInitView attaches
 * throttled click listeners. onBind copies the ids from the model and fills the avatar, name and
 * time, then shows either the joke photo or the joke text. onClick posts a route event on the main
 * bus using the ids from the last bind.
 */
package com.m4399.biule.module.notification.funny;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.app.BaseHolder;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.route.RouteEvent;
import com.m4399.biule.module.base.ThrottledClickListener;

public class FunnyHolder extends BaseHolder<FunnyModel> implements View.OnClickListener {
    private ImageView mAvatar;
    private TextView mNickname;
    private TextView mTime;
    private TextView mJokeText;
    private ImageView mJokePhoto;

    /**
     * Ids and strings kept from the last onBind, so onClick can build its route event without
     * holding the model.
     */
    private int mUserId;
    private int mJokeId;
    private String mAvatarUrl;
    private String mUsername;

    public FunnyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mAvatar = findView(R.id.avatar);
        mNickname = findView(R.id.username);
        mTime = findView(R.id.time);
        mJokeText = findView(R.id.joke_text);
        mJokePhoto = findView(R.id.joke_photo);
    }

    @Override
    public void onInitView() {
        // Each of the three listeners is ThrottledClickListener wrapped around this holder. All of
        // them end in onClick, which tells them apart by view id.
        mAvatar.setOnClickListener(ThrottledClickListener.create(this));
        mNickname.setOnClickListener(ThrottledClickListener.create(this));
        itemView.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void onBind(FunnyModel model) {
        mUserId = model.getUserId();
        mJokeId = model.getJokeId();
        mAvatarUrl = model.getAvatar();
        mUsername = model.getUsername();

        Glide.with(getContext()).load(mAvatarUrl)
                .error(R.drawable.m4399_icon_avatar)
                .into(mAvatar);
        mNickname.setText(mUsername);
        mTime.setText(model.getTime());
        // Both views are hidden before one is chosen because holders are reused. Without this
        // reset, a row could keep the photo or text shown for an earlier item.
        mJokeText.setVisibility(View.GONE);
        mJokePhoto.setVisibility(View.GONE);
        if (model.hasPhoto()) {
            mJokePhoto.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(model.getJokePhoto())
                    .into(mJokePhoto);
        } else {
            mJokeText.setVisibility(View.VISIBLE);
            mJokeText.setText(model.getJokeText());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
            case R.id.username: {
                RouteEvent event = RouteEvent.forHome(mUserId);
                BusManager.postMain(event);
                break;
            }
            // A click on the row reaches this case only when the item's root view carries the id
            // item.
            case R.id.item: {
                RouteEvent event = RouteEvent.forJokeDetail(mJokeId);
                BusManager.postMain(event);
                break;
            }
        }
    }
}
