/*
 * Shows a bottom-sheet panel of share targets, and each tap hands the matching action to
 * SharePresenter. Taps on the five social targets call share with a SHARE_MEDIA value, the chat
 * and copy-link buttons call their own presenter methods, and cancel only closes the sheet. The
 * presenter finds the content itself, so the view passes nothing but the chosen target.
 */
package com.m4399.biule.module.app.activity.share;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareFragment extends PresenterFragment<ShareViewInterface, SharePresenter>
        implements View.OnClickListener, ShareViewInterface {
    private TextView mQq;
    private TextView mQzone;
    private TextView mWechat;
    private TextView mMoments;
    private TextView mWeibo;
    private TextView mChat;
    private TextView mCopyLink;

    private TextView mCancel;

    /**
     * Page name, layout, bottom gravity and bottom-sheet mode are all set here, before any view
     * exists, so the base fragment can use them when it builds the sheet.
     */
    public ShareFragment() {
        super.initName("page.activity.share");
        super.initLayoutId(R.layout.app_fragment_activity_share);
        super.initGravity(Gravity.BOTTOM);
        super.initBottomSheet(true);
    }

    @Override
    public void onFindView() {
        mQq = findView(R.id.qq);
        mQzone = findView(R.id.qzone);
        mWechat = findView(R.id.wechat);
        mMoments = findView(R.id.moments);
        mWeibo = findView(R.id.weibo);
        mChat = findView(R.id.chat);
        mCopyLink = findView(R.id.copylink);

        mCancel = findView(R.id.cancel);
    }

    @Override
    public void onInitView(Bundle bundle) {
        // All eight buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        mQq.setOnClickListener(wrap(this));
        mQzone.setOnClickListener(wrap(this));
        mWechat.setOnClickListener(wrap(this));
        mMoments.setOnClickListener(wrap(this));
        mChat.setOnClickListener(wrap(this));
        mWeibo.setOnClickListener(wrap(this));
        mCopyLink.setOnClickListener(wrap(this));
        mCancel.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View view) {
        // The cancel id has no case of its own and falls to default, so tapping it only dismisses
        // the sheet.
        switch (view.getId()) {
            case R.id.qq: {
                getPresenter().share(SHARE_MEDIA.QQ);
                break;
            }
            case R.id.qzone: {
                getPresenter().share(SHARE_MEDIA.QZONE);
                break;
            }
            case R.id.wechat: {
                getPresenter().share(SHARE_MEDIA.WEIXIN);
                break;
            }
            case R.id.moments: {
                getPresenter().share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case R.id.weibo: {
                getPresenter().share(SHARE_MEDIA.SINA);
                break;
            }
            case R.id.chat: {
                getPresenter().shareToChat();
                break;
            }
            case R.id.copylink: {
                getPresenter().copyLink();
                break;
            }
            default:
        }

        // Every click closes the sheet after its action has been handed off, whichever button it
        // came from.
        dismiss();
    }
}
