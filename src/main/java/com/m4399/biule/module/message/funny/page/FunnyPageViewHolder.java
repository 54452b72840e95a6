/*
 * Displays one FunnyItem and routes its clicks. onBind fills avatar, headgear, verification,
 * nickname and time, then shows either the picture or the text depending on hasPhoto. Clicks on
 * the avatar or name open the user's home page; a click on the row opens a detail screen chosen by
 * the delegate's scene and, in scene 23, by the joke type.
 */
package com.m4399.biule.module.message.funny.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.image.avatar.AvatarLayout;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.fight.imagepage.FightImageDetailActivity;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.joke.picture.detail.PictureDetailActivity;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.ImageLoader;

public class FunnyPageViewHolder extends BaseViewHolder<FunnyItem>
        implements View.OnClickListener {
    private AvatarLayout mAvatarLayout;
    private TextView mNickname;
    private TextView mTime;
    private TextView mJokeText;
    private ImageView mJokePhoto;

    public FunnyPageViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void onFindView() {
        mAvatarLayout = findView(R.id.avatar_layout);
        mNickname = findView(R.id.username);
        mTime = findView(R.id.time);
        mJokeText = findView(R.id.joke_text);
        mJokePhoto = findView(R.id.joke_photo);
    }

    @Override
    public void onInitView() {
        // All three listeners feed onClick, which tells them apart by view id; the row root is
        // matched as R.id.item.
        mAvatarLayout.setOnClickListener(ThrottledClickListener.create(this));
        mNickname.setOnClickListener(ThrottledClickListener.create(this));
        itemView.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    protected void onRecycled() {
        //释放图片请求
        ImageLoader.clear(mJokePhoto);
    }

    @Override
    public void onBind(FunnyItem item) {
        //头像布局
        mAvatarLayout.loadAvatar(item.getAvatar());
        mAvatarLayout.loadHeadgear(item.getHeadgear());
        mAvatarLayout.setVerify(item.getVerify().getIconResource());
        mAvatarLayout.setVerifyVisible(item.getVerify().isVerified());

        //名称、时间
        mNickname.setText(item.getNickname());
        mTime.setText(item.getTime());

        // Both views are hidden first because holders are reused, so a row bound earlier with the
        // other variant doesn't leave it visible.
        mJokeText.setVisibility(View.GONE);
        mJokePhoto.setVisibility(View.GONE);
        if (item.hasPhoto()) {
            //显示图片
            mJokePhoto.setVisibility(View.VISIBLE);
            // Glide loads the URL into the image view, showing the placeholder until the bitmap
            // arrives.
            Glide.with(getContext())
                    .load(item.getPhoto())
                    .asBitmap()
                    .placeholder(R.drawable.app_shape_rect_placeholder)
                    .into(mJokePhoto);
        } else {
            //显示文字
            mJokeText.setVisibility(View.VISIBLE);
            mJokeText.setText(item.getText());
        }
    }

    @Override
    public void onClick(View view) {
        FunnyItem item = getItem();
        switch (view.getId()) {
            //跳转个人主页
            case R.id.avatar_layout:
            case R.id.username:
                // Records the home-page entry analytics event before opening the home page.
                UmengAnalytics.onEventParameter("action_user_home_enter",
                        "feature", "\u6536\u5230\u7684\u597d\u7b11-\u5934\u50cf");
                HomeActivity.start(item.getUserId(), this);
                break;
            case R.id.item:
                // Scene 23 is the ordinary list: joke type 7 opens picture detail and any other
                // type opens joke detail, both with jokeId. Other scenes, such as 30, open fight
                // image detail with the doutu id.
                if (getScene() == 23) {
                    //区分两种图片类型分别跳转到段子和图片的详情
                    if (item.getJokeType() == 7) {
                        PictureDetailActivity.start(item.getJokeId(), this);
                    } else {
                        JokeDetailActivity.start(item.getJokeId(), this);
                    }
                } else {
                    FightImageDetailActivity.start(item.getJokeId(), this);
                }
                break;
        }
    }
}
