/*
 * Binds one daily joke row: author, hot value, time and photo, plus a danmaku toggle and a small
 * comment list that slides by one item per tick. Playback goes through the DanmakuPlayer
 * singleton: play attaches this holder, which can revoke the holder at another position. Each
 * MSG_ADVANCE reaching handleMessage appends the item's nextItem, drops the first row and
 * schedules the next tick. Danmaku state lives on the JokeDailyItem, so a rebound holder rebuilds
 * its window from it.
 */
package com.m4399.biule.module.joke.daily;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.DensityUtils;

import java.util.List;

public class JokeDailyViewHolder
        extends BaseViewHolder<JokeDailyItem>
        implements Handler.Callback, View.OnClickListener, PhotoLayout.OnImageClickListener {
    private TextView mTime;
    private ImageView mAvatar;
    private TextView mNickname;
    private PhotoLayout mPhoto;
    private TextView mHot;
    private RecyclerView mList;
    private TextView mComment;
    private TextView mDanmaku;

    /**
     * Each holder owns its own danmaku adapter, filled three items at a time by
     * JokeDailyItem.buildPage.
     */
    private DanmakuAdapter mAdapter;
    /**
     * Non-null only while this holder is attached to the shared player; stop and onRevoke clear
     * it, so the next play attaches again.
     */
    private DanmakuPlayer mPlayer;

    public JokeDailyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mTime = findView(R.id.time);
        mAvatar = findView(R.id.avatar);
        mNickname = findView(R.id.nickname);
        mPhoto = findView(R.id.photo);
        mHot = findView(R.id.hot);
        mList = findView(R.id.list);
        mComment = findView(R.id.comment);
        mDanmaku = findView(R.id.danmaku);
    }

    @Override
    public void onInitView() {
        mAvatar.setOnClickListener(ThrottledClickListener.create(this));
        mNickname.setOnClickListener(ThrottledClickListener.create(this));
        mPhoto.setOnImageClickListener(this);

        mComment.setOnClickListener(ThrottledClickListener.create(this));
        mDanmaku.setOnClickListener(ThrottledClickListener.create(this));

        mAdapter = new DanmakuAdapter();
        mAdapter.setRouter(getRouter());
        mAdapter.registerViewDelegate();
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(mAdapter);
    }

    @Override
    protected void onRecycled() {
        mPhoto.recycle();
    }

    @Override
    public void onBind(JokeDailyItem item) {
        String nickname = item.getNickname();
        mNickname.setText(nickname);
        String avatar = item.getAvatar();
        loadAvatar(mAvatar, avatar);

        String hot = item.getHotValue();
        mHot.setText(hot);
        String time = item.getTime();
        mTime.setText(time);

        String photo = item.getPhoto();
        int width = item.getPhotoWidth();
        int height = item.getPhotoHeight();
        mPhoto.setImageDimension(width, height);
        mPhoto.load(photo);

        onBindCommentList(item);

        // The toggle's style follows danmakuOn, except that an empty list with commentsLoaded
        // false always gets the off style.
        boolean unable = item.isCommentListEmpty() && !item.isCommentsLoaded();
        boolean danmaku = item.isDanmakuOn() && !unable;
        mDanmaku.setClickable(true);
        onBindDanmaku(!danmaku);

    }

    /**
     * Passing true picks the right symbol, the inverse circle and the primary text color; false
     * picks the wrong symbol and grey. Callers pass the negation of the shown state. Padding is 6
     * dp vertically and 12 dp horizontally.
     */
    private void onBindDanmaku(boolean on) {
        int drawableRes = on ? R.drawable.app_icon_symbol_right : R.drawable.app_icon_symbol_wrong;
        int backgroundRes = on ? R.drawable.app_selector_ellipse_circle_inverse : R.drawable.app_selector_ellipse_circle;
        int textColorRes = on ? R.color.app_selector_primary : R.color.app_selector_grey;

        mDanmaku.setTextColor(Biule.getColorResource(textColorRes));
        mDanmaku.setBackgroundResource(backgroundRes);
        mDanmaku.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);

        int p = DensityUtils.dpToPx(getContext(), 6f);
        int h = p * 2;
        mDanmaku.setPadding(h, p, h, p);
    }

    private void onBindCommentList(JokeDailyItem item) {
        mList.setVisibility(View.GONE);
        // Cleared and hidden first so a recycled holder never shows the previous joke's danmaku;
        // the list returns only if the item has comments and danmaku on.
        mAdapter.clear();

        if (!item.isCommentListEmpty() && item.isDanmakuOn()) {
            displayCommentList();
            play();
        }
    }

    @Override
    public void onClick(View v) {
        JokeDailyItem item = getItem();
        switch (v.getId()) {
            // No break: an avatar click logs its own event and then falls through to the nickname
            // path that opens the user's home.
            case R.id.avatar:
                UmengAnalytics.onEvent("action_joke_daily_avatar");
            case R.id.nickname:
                int userId = item.getUserId();
                UmengAnalytics.onEventParameter("action_user_home_enter", "feature", "瞎BB列表-头像");
                HomeActivity.start(userId, getStarter());
                break;
            case R.id.comment:
                UmengAnalytics.onEvent("action_joke_daily_comment");
                JokeDetailActivity.startComment(item.getJokeId(), getStarter());
                break;
            case R.id.danmaku:
                // An empty list with commentsLoaded false only shows the empty toast; every other
                // case goes to onDanmakuClick.
                boolean unable = item.isCommentListEmpty() && !item.isCommentsLoaded();
                if (unable) {
                    UmengAnalytics.onEvent("action_joke_daily_danmaku_on");
                    Biule.showShortToast(R.string.danmaku_empty);
                } else {
                    onDanmakuClick(true);
                }
                break;
        }
    }

    /**
     * With commentsLoaded true, the toggle disables itself, shows the loading toast and posts a
     * JokeDailyEvent with the joke id and adapter position. Otherwise it flips danmakuOn, restyles
     * the button, and then either hides and stops the list or shows and plays it. Passing
     * reporting as false suppresses analytics.
     */
    private void onDanmakuClick(boolean reporting) {
        JokeDailyItem item = getItem();
        if (item.isCommentsLoaded()) {
            if (reporting)
                UmengAnalytics.onEvent("action_joke_daily_danmaku_on");
            mDanmaku.setClickable(false);
            Biule.showShortToast(R.string.danmaku_loading);
            Buses.postToMainBus(new JokeDailyEvent(item.getJokeId(), getAdapterPosition()));
        } else {
            boolean danmaku = item.isDanmakuOn();
            item.setDanmakuOn(!danmaku);
            onBindDanmaku(danmaku);

            if (danmaku) {
                if (reporting)
                    UmengAnalytics.onEvent("action_joke_daily_danmaku_off");
                mList.setVisibility(View.GONE);
                stop();
            } else {
                if (reporting)
                    UmengAnalytics.onEvent("action_joke_daily_danmaku_on");
                displayCommentList();
                play();
            }
        }
    }

    /**
     * Called by DanmakuPlayer when another position attaches. It turns danmaku off through the
     * click path without analytics, forces danmakuOn false and drops the player reference without
     * stopping the shared handler.
     */
    public void onRevoke() {
        JokeDailyItem item = getItem();
        if (item.isDanmakuOn()) {
            onDanmakuClick(false);
        }
        item.setDanmakuOn(false);
        mPlayer = null;
    }

    private void displayCommentList() {
        JokeDailyItem item = getItem();
        List<AdapterItem> page = item.buildPage();

        mList.setVisibility(View.VISIBLE);
        mAdapter.addAll(page);
    }

    private void play() {
        if (mPlayer == null) {
            // Attaching happens once until stop or onRevoke clears mPlayer, and it may revoke the
            // holder at another position.
            mPlayer = DanmakuPlayer.getInstance().attach(this);
        }
        mPlayer.play();
    }

    private void stop() {
        mAdapter.clear();
        // Resetting the position to -1 means the next attach revokes nobody, and scroll callbacks
        // can no longer restart this row.
        DanmakuPlayer.getInstance().reset();

        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case DanmakuPlayer.MSG_ADVANCE:
                // Appending one item and removing index 0 keeps the window at three rows; play
                // then schedules the next tick two seconds later.
                BlankDanmaku item = getItem().nextItem();
                mAdapter.add(item);
                mAdapter.remove(0);
                play();
                break;
        }
        // Returning true marks every message as handled, including unknown ones.
        return true;
    }

    @Override
    public void onImageClick(boolean isGif) {
        onItemClick(itemView, getItem());
    }

    @Override
    public void onItemClick(View v, JokeDailyItem item) {
        JokeDetailActivity.start(item.getJokeId(), getStarter());
    }
}
