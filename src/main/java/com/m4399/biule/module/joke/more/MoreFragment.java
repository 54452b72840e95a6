/*
 * Bottom sheet of share, favorite, chat, copy-link, report and add-tag buttons for a joke or a
 * fight image. A static show variant posts a sticky MoreEvent to the secondary bus, packs the
 * item's ids, text and photo into arguments, and posts the fragment inside an ImageViewer to the
 * main bus for display. Button clicks are routed to MorePresenter, which reads the same arguments
 * and the event, and the presenter calls back showAddTag, showUnfavorite and onFavoriteFailure.
 * Apart from a favorite click that fails the login check, every click dismisses the sheet.
 */
package com.m4399.biule.module.joke.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.openim.message.fight.FightMessage;
import com.m4399.biule.thirdparty.openim.message.joke.JokeMessage;
import com.m4399.biule.util.ViewUtils;
import com.wujilin.doorbell.Doorbell;

public class MoreFragment extends PresenterFragment<MoreContract.View, MorePresenter>
        implements View.OnClickListener, MoreContract.View {

    /**
     * Type argument value for the fight variant; when it is set, the container view is hidden in
     * onInitView.
     */
    public static final String SHARE_PHOTO_FINGHT = "share_photo_fight";
    public static final String SHARE_JOKE = "share_joke";

    private TextView mQq;
    private TextView mQzone;
    private TextView mWechat;
    private TextView mMoments;
    private TextView mChat;
    private TextView mFavorite;
    private TextView mWeibo;
    private TextView mCopylink;
    private TextView mReport;
    private TextView mAdd;
    private LinearLayout mContainer;
    private Button mCancel;

    /**
     * Read from the arguments in onInit and compared only against SHARE_PHOTO_FINGHT; a missing
     * type leaves it null, which keeps the container shown.
     */
    private String mShareType;

    /**
     * Name, layout, bottom gravity and bottom-sheet mode are set in the constructor, before any
     * argument is read.
     */
    public MoreFragment() {
        initName("page.joke.more");
        initLayoutId(R.layout.app_fragment_joke_more);
        initGravity(Gravity.BOTTOM);
        initBottomSheet(true);
    }

    @Override
    public void onInit(Bundle arguments, Bundle savedInstanceState) {
        mShareType = arguments.getString("com.m4399.biule.extra.TYPE");
    }

    @Override
    public void onFindView() {
        mQq = findView(R.id.qq);
        mQzone = findView(R.id.qzone);
        mWechat = findView(R.id.wechat);
        mMoments = findView(R.id.moments);
        mChat = findView(R.id.chat);
        mFavorite = findView(R.id.favorite);
        mWeibo = findView(R.id.weibo);
        mCopylink = findView(R.id.copylink);
        mReport = findView(R.id.report);
        mAdd = findView(R.id.add);
        mContainer = findView(R.id.container);
        mCancel = findView(R.id.cancel);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The same wrapped listener serves every button, so onClick tells them apart by view id.
        mQq.setOnClickListener(wrap(this));
        mQzone.setOnClickListener(wrap(this));
        mWechat.setOnClickListener(wrap(this));
        mWeibo.setOnClickListener(wrap(this));
        mMoments.setOnClickListener(wrap(this));
        mFavorite.setOnClickListener(wrap(this));
        mChat.setOnClickListener(wrap(this));
        mCopylink.setOnClickListener(wrap(this));
        mCancel.setOnClickListener(wrap(this));
        mAdd.setOnClickListener(wrap(this));
        mReport.setOnClickListener(wrap(this));

        if (SHARE_PHOTO_FINGHT.equals(mShareType)) {
            mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showAddTag() {
        mAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnfavorite() {
        ViewUtils.setIcon(mFavorite, R.drawable.app_selector_icon_share_unfavorite);
        mFavorite.setText(R.string.unfavorite);
    }

    /**
     * The favorite button was made unclickable when the request was sent; re-enabling it lets the
     * user try again.
     */
    @Override
    public void onFavoriteFailure(boolean favoriteRequest) {
        mFavorite.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq:
                getPresenter().onQqClick();
                break;
            case R.id.qzone:
                getPresenter().onQzoneClick();
                break;
            case R.id.wechat:
                getPresenter().onWechatClick();
                break;
            case R.id.moments:
                getPresenter().onMomentsClick();
                break;
            case R.id.chat:
                getPresenter().startChat();
                break;
            case R.id.favorite:
                // Favoriting needs login: if the login door does not open, the return leaves the
                // sheet open and the button untouched; otherwise the button is disabled so a
                // second tap cannot send a duplicate request before the reply.
                if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
                    v.setClickable(false);
                    getPresenter().toggleFavorite();
                } else {
                    return;
                }
                break;
            case R.id.weibo:
                getPresenter().onWeiboClick();
                break;
            case R.id.copylink:
                getPresenter().copyLink();
                break;
            case R.id.report:
                getPresenter().reportJoke();
                break;
            case R.id.add:
                getPresenter().addTag();
                break;
        }
        // Reached for every other id, including cancel, which has no case of its own.
        dismiss();
    }

    /**
     * Example: a favorited joke puts FAVORITED true into the arguments, so
     * MorePresenter.attachView swaps the favorite button to its unfavorite state.
     */
    public static void show(JokeModel jokeModel) {
        MoreEvent event = new MoreEvent(jokeModel.canAddTag());
        event.setJokeMessage(JokeMessage.fromJokeData(jokeModel));
        // Posted sticky before the fragment exists so the presenter can still receive the event
        // once it registers.
        Buses.postStickyToSecondaryBus(event);
        String jokeText = jokeModel.getText();
        boolean favorited = jokeModel.isFavorited();
        int userId = jokeModel.getUserId();
        int jokeId = jokeModel.getJokeId();
        MoreFragment fragment = new MoreFragment();
        fragment.setArgument("com.m4399.biule.extra.TYPE", SHARE_JOKE);
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        fragment.setArgument("com.m4399.biule.extra.JOKE_PHOTO", jokeModel.getJokePhotoUrl());
        fragment.setArgument("com.m4399.biule.extra.JOKE_TEXT", jokeText);
        fragment.setArgument("com.m4399.biule.extra.FAVORITED", favorited);
        ImageViewer viewer = new ImageViewer(fragment, "fragment_joke_more");
        Buses.postToMainBus(viewer);
    }

    /**
     * Fight variant: add-tag is always off, and no FAVORITED argument is set, so the presenter
     * reads false and leaves the favorite button as it is; the names string is passed as the share
     * text.
     */
    public static void show(FightData data, int type) {
        MoreEvent event = new MoreEvent(false);
        event.setFightMessage(FightMessage.fromFight(data, type));
        Buses.postStickyToSecondaryBus(event);
        String jokeText = data.getNames();
        int userId = data.getUserId();
        int jokeId = data.getId();
        MoreFragment fragment = new MoreFragment();
        fragment.setArgument("com.m4399.biule.extra.TYPE", SHARE_PHOTO_FINGHT);
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        fragment.setArgument("com.m4399.biule.extra.JOKE_PHOTO", data.getImageUrl());
        fragment.setArgument("com.m4399.biule.extra.JOKE_TEXT", jokeText);
        ImageViewer viewer = new ImageViewer(fragment, "fragment_joke_more");
        Buses.postToMainBus(viewer);
    }
}
