/*
 * Bottom-sheet menu of share targets for a video joke. Each button maps to one presenter call, and
 * the sheet closes after any click, including cancel, which has no presenter call. The sheet's
 * background is made transparent so that only the layout's own drawing shows.
 */
package com.m4399.biule.module.base.video.more;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;

public class VideoMoreFragment extends PresenterFragment<VideoMoreContract.View, VideoMorePresenter> implements  View.OnClickListener, VideoMoreContract.View{
    private TextView mQq;
    private TextView mQzone;
    private TextView mWechat;
    private TextView mMoments;
    private TextView mChat;
    private TextView mWeibo;
    private ImageView mCancel;

    /**
     * Sets the name, layout, bottom gravity and bottom-sheet mode before any view exists. The
     * arguments read by the presenter are set by whoever creates the fragment.
     */
    public VideoMoreFragment() {
        initName("page.video.more");
        initLayoutId(R.layout.app_fragment_video_more);
        initGravity(Gravity.BOTTOM);
        initBottomSheet(true);
    }

    @Override
    public void onFindView() {
        mQq = findView(R.id.qq);
        mQzone = findView(R.id.qzone);
        mWechat = findView(R.id.wechat);
        mMoments = findView(R.id.moments);
        mChat = findView(R.id.chat);
        mWeibo = findView(R.id.weibo);
        mCancel = findView(R.id.cancel);
    }

    @Override
    public void onInitWindow(Window window) {
        // The sheet container is looked up by the design library's id; if it is absent, the
        // background stays unchanged.
        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(R.color.transparent_color);
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // All buttons share this fragment as their listener and are told apart by view id in
        // onClick.
        mQq.setOnClickListener(wrap(this));
        mQzone.setOnClickListener(wrap(this));
        mWechat.setOnClickListener(wrap(this));
        mWeibo.setOnClickListener(wrap(this));
        mMoments.setOnClickListener(wrap(this));
        mChat.setOnClickListener(wrap(this));
        mCancel.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View view) {
        // Cancel and any unlisted id fall to default and only dismiss the sheet.
        switch (view.getId()) {
            case R.id.qq:
                getPresenter().onQqClick();
                break;
            case R.id.qzone:
                getPresenter().onQzoneClick();
                break;
            case R.id.wechat:
                getPresenter().onWechatClick();
                break;
            case R.id.weibo:
                getPresenter().onWeiboClick();
                break;
            case R.id.moments:
                getPresenter().onMomentsClick();
                break;
            case R.id.chat:
                getPresenter().onChatClick();
                break;
            default:
                break;
        }
        // Dismissal follows the presenter call, so a share or chat starts while the sheet is
        // closing.
        dismiss();
    }

}
