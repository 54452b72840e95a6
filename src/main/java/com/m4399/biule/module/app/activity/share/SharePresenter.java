/*
 * Turns a share request from ShareFragment into a platform share, a chat message or a clipboard
 * copy, using the ShareInfo it last received. onEvent must deliver that ShareInfo before a button
 * is pressed; otherwise share sends only the platform, copyLink falls back to a default URL, and
 * the chat message is built from null. Once a platform share reports a result, the listener posts
 * a sticky event on the main bus.
 */
package com.m4399.biule.module.app.activity.share;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.module.app.activity.CreditPathRequest;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.thirdparty.ShareResultListener;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.message.activity.ActivityMessage;
import com.m4399.biule.util.Clipboard;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePresenter extends BasePagePresenter<ShareViewInterface> implements StickyEventRegister {

    private ShareInfo shareInfo;
    /**
     * If the share carries a point URL, a CreditPathRequest for that URL is posted. Otherwise a
     * ShareResultEvent is posted. In that branch hasPointUrl is always false, so the event's
     * second flag is false.
     */
    private ShareResultListener shareListener = new ShareResultListener() {

        @Override
        public void onResult(SHARE_MEDIA media) {
            super.onResult(media);
            if (shareInfo == null)
                return;

            boolean hasPointUrl = shareInfo.hasPointUrl();

            if (hasPointUrl) {
                Buses.postStickyToMainBus(new CreditPathRequest(shareInfo.getPointUrl()));
            } else {
                Buses.postStickyToMainBus(new ShareResultEvent(true, hasPointUrl));
            }
        }
    };

    public SharePresenter() {
    }


    /**
     * Receives the sticky ShareInfo, keeps it, and then removes that same object from the
     * secondary bus's sticky store.
     */
    public void onEvent(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;

        Buses.removeStickyObjectFromSecondaryBus(shareInfo);
    }

    /**
     * The platform is always set. Link, image, title and text are copied only when a ShareInfo has
     * arrived, so without one the router gets parameters holding just the platform.
     */
    public void share(SHARE_MEDIA platform) {
        com.m4399.biule.thirdparty.ShareInfo shareParams = new com.m4399.biule.thirdparty.ShareInfo();
        shareParams.setPlatform(platform);
        if (this.shareInfo != null) {
            shareParams.setTargetUrl(this.shareInfo.getUrl());
            shareParams.setImageUrl(this.shareInfo.getImageUrl());
            shareParams.setTitle(this.shareInfo.getTitle());
            shareParams.setContent(this.shareInfo.getContent());
        }

        getRouter().shareLink(shareParams, shareListener);
    }

    public void copyLink() {
        // With no ShareInfo, the environment's default share URL is copied instead of a null link.
        String link = shareInfo == null ? ApiEnvironment.getInstance().getDefaultShareUrl() : shareInfo.getUrl();
        Clipboard.copyLink("Biule", link);
    }

    public void shareToChat() {
        UmengAnalytics.onEventParameter("action_im_chat", "feature", "活动分享");
        // The message is posted as sticky before the conversation opens, so it is already held on
        // the secondary bus when the chat screen subscribes.
        Buses.postStickyToSecondaryBus(ActivityMessage.fromShare(shareInfo));
        getRouter().startConversation();
    }
}
