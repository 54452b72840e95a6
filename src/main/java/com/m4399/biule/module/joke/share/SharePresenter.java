/*
 * Carries out the share sheet's actions for one joke: it builds Umeng share content and sends it
 * to a platform, copies the joke's share link to the clipboard, and opens a report dialog through
 * the main event bus. Favorite handling and getJokeId come from JokeFavoritePresenter. onCreate
 * has to run before any action, because it loads the user id, photo and text from the arguments
 * that ShareFragment.newInstance wrote.
 */
package com.m4399.biule.module.joke.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.DialogEvent;
import com.m4399.biule.module.joke.favorite.JokeFavoritePresenter;
import com.m4399.biule.module.joke.report.ReportFragment;
import com.m4399.biule.network.ApiConfig;
import com.m4399.biule.thirdparty.ThirdPartyManager;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * 分享模块的中介。
 */
public class SharePresenter extends JokeFavoritePresenter<ShareViewInterface> {

    private int mUserId;
    private String mJokePhoto;
    private String mJokeText;

    @Override
    public void onCreate(Bundle arguments, Bundle saved) {
        super.onCreate(arguments, saved);

        mUserId = arguments.getInt("com.m4399.biule.extra.USER_ID");
        mJokePhoto = arguments.getString("com.m4399.biule.extra.JOKE_PHOTO");
        mJokeText = arguments.getString("com.m4399.biule.extra.JOKE_TEXT");
        // A null or empty text is replaced with a default string, so shared content never carries
        // blank text.
        if (mJokeText == null || mJokeText.length() == 0)
            mJokeText = Biule.getStringResource(R.string.share_content_default);
    }

    /**
     * Both callbacks are empty, so share results are neither reported nor shown to the user.
     */
    private SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() {

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        }
    };

    public void share(SHARE_MEDIA platform, BaseShareContent share) {
        // The content is registered with the social service first, and only then is the share
        // started for the chosen platform.
        initShareContent(share);

        ThirdPartyManager.share(platform, mShareListener);
    }

    private void initShareContent(BaseShareContent share) {
        // 链接地址
        String url = ApiConfig.getJokeShareUrl(getJokeId(), mUserId);
        // 分享标题
        String title = Biule.getStringResource(R.string.share_title);

        // 分享图片
        Context context = Biule.getContext();
        UMImage image = null;
        // Only null selects the bundled default image; any non-null photo value, an empty string
        // included, is turned into a list-image URL.
        if (mJokePhoto != null) {
            image = new UMImage(context, ApiConfig.getImageUrlForList(mJokePhoto));
        } else {
            image = new UMImage(context, R.drawable.m4399_img_share_image_default);
        }

        share.setTitle(title);
        share.setShareContent(mJokeText);
        share.setShareImage(image);
        share.setTargetUrl(url);

        // Registers the filled-in content on the shared Umeng service that ThirdPartyManager.share
        // then uses.
        ThirdPartyManager.getUMSocialService().setShareMedia(share);
    }

    public void report() {
        UmengAnalytics.onEvent("action_joke_more_report");

        ReportFragment report = ReportFragment.newInstance(getJokeId(), 1);
        // The dialog is not shown here; a DialogEvent tagged fragment_report_joke goes onto the
        // main bus, and its subscriber displays it.
        DialogEvent event = new DialogEvent(report, "fragment_report_joke");
        BusManager.getMainBus().post(event);
    }

    public void copylink() {
        UmengAnalytics.onEvent("action_joke_more_copylink");

        ClipboardManager manager = (ClipboardManager) Biule.getSysService(Context.CLIPBOARD_SERVICE);
        // 将曝单分享链接地址加入剪切板
        String url = ApiConfig.getJokeShareUrl(getJokeId(), mUserId);
        // The link is stored as a raw URI clip labeled copylink, and a short toast then confirms
        // the copy.
        ClipData testClip = ClipData.newRawUri("copylink", Uri.parse(url));
        manager.setPrimaryClip(testClip);

        Biule.showShortToast(R.string.copied);
    }

}
