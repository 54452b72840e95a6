/*
 * Shows one emotion as a bottom sheet with its photo and five action buttons, and forwards each
 * tap to EmotionActionPresenter by view id. The static show method stores the EmotionItemModel
 * under the argument key that the presenter's onCreate reads, then hands the fragment to an
 * ImageViewer to display. Views are looked up in onFindView before onInitView attaches click
 * listeners, and the photo layout is recycled on destroy.
 */
package com.m4399.biule.module.emotion.action;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.emotion.EmotionItemModel;
import com.m4399.biule.util.ViewUtils;

public class EmotionActionFragment
        extends PresenterFragment<EmotionActionContract.View, EmotionActionPresenter>
        implements View.OnClickListener, EmotionActionContract.View {
    private TextView mCollect;
    private TextView mQq;
    private TextView mWechat;
    private PhotoLayout mPhoto;
    private TextView mDownload;
    private TextView mChat;

    public EmotionActionFragment() {
        initName("page.emotion.action");
        initLayoutId(R.layout.app_fragment_emotion_action);
        initBottomSheet(true);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mCollect = findView(R.id.favorite);
        mQq = findView(R.id.qq);
        mWechat = findView(R.id.wechat);
        mDownload = findView(R.id.download);
        mPhoto = findView(R.id.photo);
        mChat = findView(R.id.chat);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Every button shares this fragment as its listener, wrapped by the base class; onClick
        // tells the buttons apart by id.
        mCollect.setOnClickListener(wrap(this));
        mQq.setOnClickListener(wrap(this));
        mWechat.setOnClickListener(wrap(this));
        mDownload.setOnClickListener(wrap(this));
        mChat.setOnClickListener(wrap(this));
    }

    @Override
    public void setCollectButton(@StringRes int textResourceId, int iconResourceId) {
        mCollect.setText(textResourceId);
        ViewUtils.setIcon(mCollect, iconResourceId);
    }

    @Override
    public void loadPhoto(Photo photo) {
        mPhoto.load(photo, false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the photo layout's image once the fragment is destroyed.
        mPhoto.recycle();
    }

    @Override
    public void onClick(android.view.View v) {
        // The default case sits in the middle of the switch but only catches ids other than the
        // five listed, so case order has no effect.
        switch (v.getId()) {
            case R.id.chat:
                getPresenter().onChatClick();
                break;

            case R.id.download:
                getPresenter().onDownloadClick();
                break;

            default:
                break;

            case R.id.favorite:
                getPresenter().onCollectClick();
                break;

            case R.id.qq:
                getPresenter().onQqClick();
                break;

            case R.id.wechat:
                getPresenter().onWechatClick();
                break;
        }
    }

    public static void show(EmotionItemModel item) {
        EmotionActionFragment fragment = new EmotionActionFragment();
        // This key must match the one read in EmotionActionPresenter.onCreate.
        fragment.setArgument("com.m4399.biule.extra.EMOTION_ITEM_MODEL", item);
        ImageViewer viewer = new ImageViewer(fragment, "fragment_emotion_action");
        viewer.show();
    }
}
