/*
 * Handles the share sheet. It reads the user id, joke id, photo URL and text from the arguments.
 * Each platform button logs an analytics event and hands a ShareInfo to the router, and when the
 * share listener's onResult fires, the share is reported to the server. The chat option needs the
 * MoreEvent that VideoPlayerPresenter posts as a sticky event before it opens the sheet; until
 * that event arrives, chat does nothing.
 */
package com.m4399.biule.module.base.video.more;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.module.faction.hall.task.ShareJokeRequest;
import com.m4399.biule.module.joke.more.MoreEvent;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.ShareInfo;
import com.m4399.biule.thirdparty.ShareResultListener;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class VideoMorePresenter extends BasePagePresenter<VideoMoreContract.View> implements StickyEventRegister, VideoMoreContract.Presenter {
    private int userId;
    private int jokeId;
    private String jokePhotoUrl;
    private String jokeText;
    private MoreEvent shareEvent;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
        jokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
        jokePhotoUrl = arguments.getString("com.m4399.biule.extra.JOKE_PHOTO");
        jokeText = arguments.getString("com.m4399.biule.extra.JOKE_TEXT");
        // Null or empty text falls back to the default share text resource.
        if(jokeText == null || jokeText.length() == 0){
            jokeText = Biule.getStringResource(R.string.share_content_default);
        }
    }

    /**
     * Keeps the event, then removes it from the secondary bus so the sticky copy is not delivered
     * again to a later sheet.
     */
    public void onEvent(MoreEvent event) {
        shareEvent = event;
        Buses.removeStickyObjectFromSecondaryBus(event);
    }

    @Override
    public void onQqClick() {
        UmengAnalytics.onEvent("action_joke_more_share_qq");
        shareTo(SHARE_MEDIA.QQ);
    }

    @Override
    public void onQzoneClick() {
        UmengAnalytics.onEvent("action_joke_more_share_qzone");
        shareTo(SHARE_MEDIA.QZONE);
    }

    @Override
    public void onWechatClick() {
        UmengAnalytics.onEvent("action_joke_more_share_weixin");
        shareTo(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onMomentsClick() {
        UmengAnalytics.onEvent("action_joke_more_share_moments");
        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    public void onWeiboClick() {
        UmengAnalytics.onEvent("action_joke_more_share_weibo");
        shareTo(SHARE_MEDIA.SINA);
    }

    @Override
    public void onChatClick() {
        // Without a received MoreEvent the click does nothing, though the fragment still
        // dismisses.
        if(shareEvent != null){
            UmengAnalytics.onEventParameter("action_im_chat", "feature", "笑话分享");
            // The joke message is posted as a sticky event so that the conversation screen started
            // next can read it.
            Buses.postStickyToSecondaryBus(shareEvent.getJokeMessage());
            getRouter().startConversation();
        }
    }

    private void shareTo(SHARE_MEDIA platform) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl(ApiEnvironment.getShareUrl(jokeId, userId));
        shareInfo.setContent(jokeText);
        shareInfo.setTargetUrl(jokePhotoUrl);
        shareInfo.setPlatform(platform);
        // Every platform gets the same fields, with only the platform differing, and the result
        // goes to shareListener.
        getRouter().shareLink(shareInfo, shareListener);
    }
    private UMShareListener shareListener = new ShareResultListener(){
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Runs the base result handling first, then reports the share.
            super.onResult(share_media);
            reportJokeShared();
        }

    };

    private void reportJokeShared() {
        // Reports the share by joke id; the empty subscriber ignores the response.
        ApiManager.request(new ShareJokeRequest(jokeId))
                .subscribe(new ApiSubscriber<ShareJokeRequest>() {});
    }

}
