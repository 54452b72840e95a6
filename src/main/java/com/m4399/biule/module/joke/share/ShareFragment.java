/*
 * Shows a bottom-anchored share sheet for one joke, with buttons for QQ, QZone, WeChat, Moments,
 * favorite, copy link, report and cancel. newInstance packs the joke's ids, text, photo, position
 * and favorite flag into arguments, and onInit reads the flag. After that, onFindView and
 * onInitView bind the buttons. Each tap is forwarded to SharePresenter and the sheet is dismissed,
 * except favorite, which keeps the sheet open until the presenter answers. onActivityResult passes
 * results on to the Umeng SSO handler so that platform authorization can complete.
 */
package com.m4399.biule.module.joke.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.m4399.biule.thirdparty.ThirdPartyManager;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享模块的界面。
 */
public class ShareFragment extends PresenterFragment<ShareViewInterface, SharePresenter>
        implements ShareViewInterface, View.OnClickListener {

    private ImageView mQq;
    private ImageView mQzone;
    private ImageView mWechat;
    private ImageView mMoments;
    private ImageView mFavorite;
    private TextView mFavoriteText;
    private ImageView mCopylink;
    private ImageView mReport;
    private Button mCancel;

    /**
     * Favorite state is read once from the arguments; it only picks the initial icon and label,
     * and this class never updates it afterwards.
     */
    private boolean mFavorited;

    @Override
    public String getName() {
        return "page.joke.share";
    }

    @Override
    public int getLayoutId() {
        return R.layout.m4399_fragment_share;
    }

    @Override
    public void onInit(Bundle saved) {
        // 初始化参数
        mFavorited = getArgument("com.m4399.biule.extra.FAVORITED");

        // 初始化 UMeng SDK
        ThirdPartyManager.initUmengSocial(getActivity());
    }

    @Override
    public void onFindView() {
        mQq = findView(R.id.qq);
        mQzone = findView(R.id.qzone);
        mWechat = findView(R.id.wechat);
        mMoments = findView(R.id.moments);
        mFavorite = findView(R.id.favorite);
        mFavoriteText = findView(R.id.favorited);
        mCopylink = findView(R.id.copylink);
        mReport = findView(R.id.report);
        mCancel = findView(R.id.cancel);
    }

    @Override
    public void onInitView(Bundle saved) {
        // Every listener is this fragment passed through the base class's wrap, so onClick
        // dispatches on the view id.
        mQq.setOnClickListener(wrap(this));
        mQzone.setOnClickListener(wrap(this));
        mWechat.setOnClickListener(wrap(this));
        mMoments.setOnClickListener(wrap(this));
        mFavorite.setOnClickListener(wrap(this));
        mCopylink.setOnClickListener(wrap(this));
        mCancel.setOnClickListener(wrap(this));
        mReport.setOnClickListener(wrap(this));

        // 已收藏状态显示
        if (mFavorited) {
            // When the flag is false, the layout's default icon and text stay in place, so only
            // the favorited case needs setting.
            mFavorite.setImageResource(R.drawable.m4399_icon_share_favorite);
            mFavoriteText.setText(R.string.unfavorite);
        }
    }

    @Override
    public int getGravity() {
        // Anchors the sheet to the bottom edge of the screen.
        return Gravity.BOTTOM;
    }

    // 为了执行授权操作需要调用 UMSsoHandler 的 authorizeCallBack 方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes registered with an SSO handler are forwarded; any other result gives
        // null and is ignored.
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // These stay null for favorite, copylink, report and cancel, which skips the share call
        // below.
        BaseShareContent share = null;
        SHARE_MEDIA platform = null;

        switch (v.getId()) {
            case R.id.qq:
                UmengAnalytics.onEvent("action_joke_more_share_qq");
                share = new QQShareContent();
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.qzone:
                UmengAnalytics.onEvent("action_joke_more_share_qzone");
                share = new QZoneShareContent();
                platform = SHARE_MEDIA.QZONE;
                break;
            case R.id.wechat:
                UmengAnalytics.onEvent("action_joke_more_share_weixin");
                share = new WeiXinShareContent();
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.moments:
                UmengAnalytics.onEvent("action_joke_more_share_moments");
                share = new CircleShareContent();
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            // Favorite returns early so the sheet stays open. The button is disabled to block
            // repeat taps, and in this class it is re-enabled only in onFavoriteFailure. Nothing
            // happens unless the login door lets the user through.
            case R.id.favorite:
                if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
                    v.setClickable(false);
                    getPresenter().favoriteOrUnfavorite();
                }
                return;
            // Copy link and report run their presenter action and then fall through to dismiss,
            // like the share buttons.
            case R.id.copylink:
                getPresenter().copylink();
                break;
            case R.id.report:
                getPresenter().report();
                break;
            // Cancel does nothing except reach dismiss.
            case R.id.cancel:
                break;
        }

        // Only the four platform cases set share, and each of them sets a matching platform at the
        // same time.
        if (share != null) {
            getPresenter().share(platform, share);
        }

        // Closes the sheet after every button except favorite, which returned above.
        dismiss();
    }

    @Override
    public void onFavoriteFailure(boolean favorited) {
        // The favorited argument is not read here; the button is only made tappable again so the
        // user can retry.
        mFavorite.setClickable(true);
    }

    /**
     * Argument keys must match those read by onInit here and by SharePresenter.onCreate; this
     * class itself reads only the favorited flag.
     */
    public static ShareFragment newInstance(int position, int id, int userId, boolean favorited, String text, String photoUrl) {
        ShareFragment share = new ShareFragment();
        share.setArgument("com.m4399.biule.extra.USER_ID", userId);
        share.setArgument("com.m4399.biule.extra.JOKE_ID", id);
        share.setArgument("com.m4399.biule.extra.JOKE_PHOTO", photoUrl);
        share.setArgument("com.m4399.biule.extra.JOKE_TEXT", text);
        share.setArgument("com.m4399.biule.extra.FAVORITED", favorited);
        share.setArgument("com.m4399.biule.extra.POSITION", position);
        return share;
    }
}
