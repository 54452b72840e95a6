/*
 * Renders the preview screen: the emotion photo, the pack it belongs to, and collect, download and
 * chat buttons. Views are looked up in onFindView and get listeners in onInitView. Each click is
 * forwarded by view id to the presenter. After loading, the presenter calls back into loadPhoto,
 * showEmotionPack and setCollectButton. Both photo layouts are recycled when the fragment is
 * destroyed.
 */
package com.m4399.biule.module.emotion.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.util.ViewUtils;

public class EmotionPreviewFragment extends ContentFragment<EmotionPreviewContract.View, EmotionPreviewPresenter, EmotionPreviewModel> implements View.OnClickListener, EmotionPreviewContract.View {
    private PhotoLayout mPhoto;

    private PhotoLayout mPackPhoto;
    private TextView mPackName;
    private View mPack;

    private TextView mCollect;
    private TextView mDownload;
    private TextView mChat;

    public EmotionPreviewFragment() {
        initName("page.emotion.preview");
        initTitleResource(R.string.emotion);
        initLayoutId(R.layout.app_fragment_emotion_preview);
        initMode(2);
    }

    @Override
    public void onFindView() {
        // mPhoto shows the emotion itself, and mPackPhoto shows the photo of its pack.
        mPhoto = findView(R.id.photo);

        mPackPhoto = findView(R.id.pack_photo);
        mPack = findView(R.id.pack);
        mPackName = findView(R.id.name);

        mCollect = findView(R.id.collect);
        mDownload = findView(R.id.download);
        mChat = findView(R.id.chat);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // Every listener is passed through wrap and points at this fragment, so all four clicks
        // arrive in onClick and are told apart there by view id.
        mPack.setOnClickListener(wrap(this));

        mCollect.setOnClickListener(wrap(this));
        mDownload.setOnClickListener(wrap(this));
        mChat.setOnClickListener(wrap(this));
    }

    @Override
    public void setCollectButton(int title, int icon) {
        mCollect.setText(title);
        ViewUtils.setIcon(mCollect, icon);
    }

    @Override
    public void loadPhoto(Photo photo) {
        mPhoto.load(photo, false, false);
    }

    @Override
    public void showEmotionPack(Photo photo, String name) {
        mPackPhoto.load(photo, false, false);
        mPackName.setText(name);
    }

    @Override
    public void onDestroy() {
        // The base class tears down first, and then both photo layouts are recycled, so neither
        // layout is reused after the fragment is gone.
        super.onDestroy();
        mPhoto.recycle();
        mPackPhoto.recycle();
    }

    @Override
    public void onClick(android.view.View v) {
        // Only the pack, collect, download and chat ids lead to a presenter call; any other id
        // falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.pack:
                getPresenter().onPackClick();
                break;
            case R.id.collect:
                getPresenter().onCollectClick();
                break;
            case R.id.download:
                getPresenter().onDownloadClick();
                break;
            case R.id.chat:
                getPresenter().onChatClick();
                break;
            default:
                break;
        }
    }
}
