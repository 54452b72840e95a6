/*
 * Carries out the actions of the more sheet: sharing to five platforms, copying the share link,
 * reporting, requesting an add-tag flow, toggling favorite through the base presenter, and opening
 * a chat with the shared item. onCreate reads the ids, text, photo and favorited flag from the
 * fragment arguments; the sticky MoreEvent arrives through onEvent and is kept for startChat. A
 * share result reported to the listener triggers a share-task request for the joke id.
 */
package com.m4399.biule.module.joke.more;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.faction.hall.task.ShareJokeRequest;
import com.m4399.biule.module.joke.addtag.AddTagRequestEvent;
import com.m4399.biule.module.joke.favorite.BaseFavoritePresenter;
import com.m4399.biule.module.joke.report.ReportFragment;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.ShareInfo;
import com.m4399.biule.thirdparty.ShareResultListener;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MorePresenter extends BaseFavoritePresenter<MoreContract.View>
        implements MoreContract.Presenter, StickyEventRegister {
    private String text;
    private String photoUrl;
    private int userId;
    /**
     * Kept apart from getJokeId(): only completeShareTask uses it.
     */
    private int sharedJokeId;
    private boolean favorited;

    /**
     * Null until the sticky MoreEvent is delivered; startChat does nothing while it is null.
     */
    private MoreEvent moreEvent;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
        sharedJokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
        photoUrl = arguments.getString("com.m4399.biule.extra.JOKE_PHOTO");
        text = arguments.getString("com.m4399.biule.extra.JOKE_TEXT");
        favorited = arguments.getBoolean("com.m4399.biule.extra.FAVORITED");
        // An empty or missing text falls back to a default string resource, so shares always carry
        // content.
        if (text == null || text.length() == 0) {
            text = Biule.getStringResource(R.string.share_content_default);
        }
    }

    /**
     * Applying the saved favorited flag on each attach also restores the unfavorite state after
     * the view is recreated.
     */
    @Override
    public void attachView(MoreContract.View view, boolean viaViewResume) {
        super.attachView(view, viaViewResume);
        if (favorited) {
            getView().showUnfavorite();
        }
    }

    /**
     * Removing the sticky copy after storing it keeps a later sheet from receiving this event.
     */
    public void onEvent(MoreEvent event) {
        moreEvent = event;
        Buses.removeStickyObjectFromSecondaryBus(event);
        if (moreEvent.getAddTag()) {
            getView().showAddTag();
        }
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

    /**
     * Each platform click logs its own analytics key and then shares the same ShareInfo: the share
     * URL built from getJokeId() and userId, the text, and photoUrl as target URL.
     */
    private void shareTo(SHARE_MEDIA platform) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl(ApiEnvironment.getShareUrl(getJokeId(), userId));
        shareInfo.setContent(text);
        shareInfo.setTargetUrl(photoUrl);
        shareInfo.setPlatform(platform);
        getRouter().shareLink(shareInfo, shareListener);
    }

    public void reportJoke() {
        UmengAnalytics.onEvent("action_joke_more_report");
        // Opens the report screen the same way the sheet itself is shown, wrapped in an
        // ImageViewer on the main bus.
        ReportFragment fragment = ReportFragment.newInstance(getJokeId(), 1);
        ImageViewer viewer = new ImageViewer(fragment, "fragment_report_joke");
        Buses.getMainBus().post(viewer);
    }

    public void copyLink() {
        UmengAnalytics.onEvent("action_joke_more_copylink");

        // Copies the same share URL used by shareTo as a raw URI clip, then confirms with a toast.
        ClipboardManager clipboardManager = Biule.getSysService(Context.CLIPBOARD_SERVICE);
        String shareUrl = ApiEnvironment.getShareUrl(getJokeId(), userId);
        clipboardManager.setPrimaryClip(ClipData.newRawUri("copylink", Uri.parse(shareUrl)));
        Biule.showShortToast(R.string.link_copied);
    }

    // 完成分享的后续工作.
    private void completeShareTask() {
        // Uses sharedJokeId from the arguments; the empty subscriber discards the response.
        ApiManager.request(new ShareJokeRequest(sharedJokeId)).subscribe(new ApiSubscriber<ShareJokeRequest>() {
        });
    }

    // 分享的结果监听器
    private UMShareListener shareListener = new ShareResultListener() {
        // The base listener's handling runs first; the share task request follows it on every
        // reported result.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            super.onResult(platform);

            completeShareTask();
        }
    };

    /**
     * Only posts a request on the main bus; the add-tag screen is opened by whichever subscriber
     * handles it.
     */
    public void addTag() {
        Buses.postToMainBus(new AddTagRequestEvent());
    }

    public void startChat() {
        if (moreEvent != null) {
            UmengAnalytics.onEventParameter("action_im_chat", "feature", "笑话分享");
            // Posted sticky so the conversation screen started next can still pick it up after it
            // subscribes. Only the message of this sheet's kind is set; the other posts nothing.
            Buses.postStickyToSecondaryBus(moreEvent.getJokeMessage());
            Buses.postStickyToSecondaryBus(moreEvent.getFightMessage());
            getRouter().startConversation();
        }
    }
}
