/*
 * Fills one list row with a joke's author, faction pendant, verification badge, text, photo or
 * video and tag chips, and sends every tap in the row to analytics and then to a matching screen
 * or bus event. bind is the entry point: it posts the model on the main bus, releases the previous
 * row's images, caches the ids and the model in fields, then sets each view. The click handlers
 * later read those cached fields, so they act on the joke last bound. One onClick serves the views
 * by switching on view id, and image taps arrive through onImageClick. bindTags may show a
 * one-time tooltip over the tags, controlled by stored preference keys.
 */
package com.m4399.biule.module.app.main.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.ViewHolder;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.image.avatar.AvatarLayout;
import com.m4399.biule.module.base.tooltip.TooltipView;
import com.m4399.biule.module.base.video.VideoPlayerActivity;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.introduction.IntroductionActivity;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.addtag.AddTagRequestEvent;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.joke.more.MoreFragment;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.TagView;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.DensityUtils;

import java.util.List;

/**
 * 笑话的Holder
 */
public class JokeItemHolder extends ViewHolder<JokeModel>
        implements View.OnClickListener, PhotoLayout.OnImageClickListener {

    private TextView userName; // 用户名
    private ImageView verifyView; // 认证标记
    private ImageView factionView; // 部落
    private TextView textView; // 文本信息
    private TextView shortTextView;//短文本信息

    private PhotoLayout photoLayout; // 图片信息

    private LinearLayout tagContainer; // 标签列表
    private TextView addView; // 添加按钮

    private TextView moreView; // 更多

    private JokeModel joke; // 数据
    private AvatarLayout avatarLayout; // 头像
    /**
     * Cached in bind so the click handlers can open screens without going back to the model.
     */
    private int userId;
    private int jokeId;
    private String jokePhotoUrl;
    /**
     * Null until showSubscribeTip first creates one; it is kept so a later bind or a tag tap can
     * dismiss it.
     */
    private TooltipView tooltip; // 用来显示首页提醒
    public JokeItemHolder(Context context, ViewGroup parent, int resourceId, int viewType) {
        super(context, parent, resourceId, viewType);
    }

    @Override
    public void initViews() {
        textView = (TextView) findView(R.id.text);
        shortTextView = (TextView) findView(R.id.text_short);
        avatarLayout = (AvatarLayout) findView(R.id.avatar_layout);
        photoLayout = (PhotoLayout) findView(R.id.container);
        userName = (TextView) findView(R.id.username);
        moreView = (TextView) findView(R.id.more);
        tagContainer = (LinearLayout) findView(R.id.list);
        addView = (TextView) findView(R.id.add);
        verifyView = (ImageView) findView(R.id.verify);
        factionView = (ImageView) findView(R.id.faction);
    }

    @Override
    public void initEvents() {
        // Each listener is throttled and delegates to this holder's onClick, which tells the
        // sources apart by view id.
        avatarLayout.setOnClickListener(ThrottledClickListener.create(this));
        userName.setOnClickListener(ThrottledClickListener.create(this));
        // Photo and video taps go through a separate callback rather than onClick.
        photoLayout.setOnImageClickListener(this);
        shortTextView.setOnClickListener(ThrottledClickListener.create(this));
        moreView.setOnClickListener(ThrottledClickListener.create(this));
        addView.setOnClickListener(ThrottledClickListener.create(this));
        factionView.setOnClickListener(ThrottledClickListener.create(this));
        // Taps on the row that no child view handles reach the root view's listener.
        getItemView().setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void bind(JokeModel model) {
        // Posted on every bind, including when a recycled holder is rebound to another joke.
        Buses.postToMainBus(new JokeSelectedEvent(model));

        // Runs before the new avatar and photo are loaded, so the images of the previously bound
        // joke are released first.
        recycleViews(); // 首先回收一些图片资源

        userId = model.getUserId();
        jokePhotoUrl = model.getJokePhotoUrl();

        // Must be set before bindTags, which reads the tag list and the add-tag permission from
        // this field.
        joke = model;
        // 绑定笑话ID
        jokeId = model.getJokeId();
        /************************文本的隐藏显示逻辑******************************************/
        String text  =  model.getText();
        // 用户名
        userName.setText(model.getUsername());

        // 绑定部落
        factionView.setVisibility(model.getFaction().hasFaction() ? View.VISIBLE : View.GONE);
        // The pendant resource is set even when the view is hidden for a joke without a faction.
        factionView.setImageResource(model.getFaction().getPendantResId());
        //隐藏所有文本
        textView.setVisibility(View.GONE);
        // Both text views are hidden first so a recycled row does not keep the previous joke's
        // visibility, and at most one is shown again below.
        shortTextView.setVisibility(View.GONE);

        // 绑定头像地址
        avatarLayout.loadAvatar(model.getAvatarUrl());
        // 绑定标签
        bindTags();
        // 绑定认证信息
        bindVerify(model);
        //绑定图片信息 先隐藏 然后再打开
        photoLayout.setVisibility(View.GONE);
        // The photo area starts hidden and is shown only when the joke has a photo, so a recycled
        // row does not show an empty area.
        if (model.hasPhoto()) {
            photoLayout.setVisibility(View.VISIBLE);
            photoLayout.load(model.getJokePhotoName(), model.isVideoJoke());
        }
        textView.setText(model.getText());
        // Both views receive the same text. Non-empty text with a photo shows only the short view,
        // and without a photo it shows only the full view. Empty text leaves both hidden. A null
        // text does not equal "", so it counts as non-empty here.
        shortTextView.setText(text);
        //加载头饰
        avatarLayout.loadHeadgear(model.getHeadgearUrl());

        //如果数据不为空
        if(!"".equals(text)) {

            //有图片时显示短文本
            if (model.hasPhoto()) {
                shortTextView.setVisibility(View.VISIBLE);
            }else {
                //显示text
                textView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 首页第一次加载的时候显示订阅的提醒
     */
    private void showSubscribeTip() {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        // 没有第一次启动时不显示
        if(!preferenceHelper.hasKey("first_launch")){
            // The tip needs the "first_launch" key to be present.
            return;
        }
        // 如果已经显示过了不再显示
        if (preferenceHelper.hasKey("index.subscribe.remind")) {
            // Only the presence of this key is checked, so the false stored below still suppresses
            // the tip from then on.
            return;
        }

        int y = (int) tagContainer.getY(); // 获得标签的Y
        // A Y of 0 skips the tip without storing anything, so a later bind can try again.
        if (y == 0) {
            return;
        }
        // The cast requires the row's root to be a ViewGroup, because the tooltip is added into
        // it.
        ViewGroup parent = (ViewGroup) getItemView();

        tooltip = TooltipView.ofTop();
        tooltip.setTip(R.string.index_subscribe_tag);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The tip sits 60dp above the tag row. For example, tags at y=300px with a density of 3
        // give 300 - 180 = 120px, and the left margin is 36dp, or 108px.
        layoutParams.topMargin = y - DensityUtils.dpToPx(getContext(), 60.0F);
        layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 36.0F);
        tooltip.show(parent, layoutParams);

        preferenceHelper.putBoolean("index.subscribe.remind", false);
    }

    /**
     * 回收资源
     */
    private void recycleViews() {
        avatarLayout.clear();
        photoLayout.recycle();
    }

    /**
     * 绑定Verify信息
     */
    private void bindVerify(JokeModel model) {
        // Hidden first so a recycled row loses the previous joke's badge when this joke is
        // unverified.
        verifyView.setVisibility(View.GONE);
        VerifiedInfo verifiedInfo = model.getVerify();
        if (verifiedInfo.isVerified()) {
            verifyView.setVisibility(View.VISIBLE);
            verifyView.setImageResource(verifiedInfo.getIconResource());
        }
    }

    /**
     * 绑定标签
     */
    private void bindTags() {
        // Clear
        tagContainer.removeAllViews();

        Context context = getContext();
        List<TagModel> tags = joke.getTagList();
        for (TagModel tag : tags) {
            // Each chip carries its TagModel as the view tag, and onTagClick reads it back to get
            // the tag id.
            TagView tagView = TagView.forDisplay(context, tag.getTagName());
            tagView.setOnClickListener(ThrottledClickListener.create(this));
            tagView.setTag(tag);
            tagContainer.addView(tagView);
        }

        // Dismisses a tooltip left from an earlier bind before a new one may be shown.
        if (tooltip != null) {
            tooltip.dismiss();
        }
        // The subscribe tip is considered only when the joke has at least one tag.
        if (tags.size() > 0) {
            showSubscribeTip();
        }

        if (joke.canAddTag()) {
            // addView is a child from the layout that is reused here. removeAllViews above
            // detached it, so adding it back puts the add button after the chips.
            tagContainer.addView(addView);
        } else {
            tagContainer.removeView(addView);
        }
    }

    @Override
    public void onClick(View v) {
        // The three user ids open the author's home page with the cached userId. The row and short
        // text open the joke detail, and the other cases handle more, faction, add and tag.
        switch (v.getId()) {
            case R.id.avatar_layout:
            case R.id.user_info:
            case R.id.username: // 用户名
                UmengAnalytics.onEvent("action_main_joke_avatar");
                UmengAnalytics.onEventParameter("action_user_home_enter", "feature", "首页-头像");
                HomeActivity.start(userId, getStarter());
                break;
            case R.id.item:// 整个Item
            case R.id.text_short: // 短文本点击
                UmengAnalytics.onEvent("action_main_joke_item");
                JokeDetailActivity.start(jokeId, getStarter());
                break;
            case R.id.more: // 更多
                UmengAnalytics.onEvent("action_main_joke_more");
                MoreFragment.show(joke);
                break;
            case R.id.faction:
                UmengAnalytics.onEventParameter("action_faction_icon", "page", "首页");

                // Uses the logged-in user's faction id, not the author's. A value of 0 means no
                // faction and leads to the introduction screen.
                int factionId = UserManager.getInstance().getFactionId();
                if (UserManager.getInstance().getFactionId() != 0) {
                    // 注意这里的id是用户的部落id
                    HallActivity.start(factionId, getStarter());
                } else {
                    IntroductionActivity.start(getStarter());
                }
                break;
            case R.id.add: // 添加标签
                Buses.postToMainBus(new AddTagRequestEvent());
                break;
            case R.id.tag: // 标签
                // Tapping a tag also clears the subscribe tip, as the tip points at the tags.
                if (tooltip != null) {
                    tooltip.dismiss();
                }
                onTagClick(v);
                break;
        }
    }

    @Override
    public void onImageClick(boolean isVideo) {
        // Video taps open the player by jokeId with no analytics event, while photo taps log an
        // event and pass the whole joke to the viewer.
        if(isVideo) {
            VideoPlayerActivity.start(getStarter(),jokeId);
        }else {
            UmengAnalytics.onEvent("action_main_joke_photo");
            ImageViewer.showJokeImage(joke);
        }
    }

    /**
     * Tag被点击。
     */
    private void onTagClick(View v) {
        TagModel tag = (TagModel) v.getTag();
        // A view without a TagModel tag is ignored.
        if (tag != null) {
            UmengAnalytics.onEvent("action_main_joke_tag");
            DetailActivity.start(tag.getTagId(), getStarter());
        }
    }

}
