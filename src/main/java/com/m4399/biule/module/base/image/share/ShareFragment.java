/*
 * Bottom sheet offering QQ and WeChat sharing for an image. Each button forwards to
 * SharePresenter, which reads the URL and GIF flag that newInstance stores as arguments. Every
 * click, cancel included, closes the sheet.
 */
package com.m4399.biule.module.base.image.share;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;

public class ShareFragment extends PresenterFragment<ShareViewInterface, SharePresenter> implements
        View.OnClickListener,
        ShareViewInterface {
    private TextView mQq;
    private TextView mWechat;
    private Button mCancel;

    public ShareFragment() {
        initName("page.image.share");
        initLayoutId(R.layout.app_fragment_image_share);
        initGravity(Gravity.BOTTOM);
        initBottomSheet(true);
    }

    @Override
    public void onFindView() {
        mQq = findView(R.id.qq);
        mWechat = findView(R.id.wechat);
        mCancel = findView(R.id.cancel);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mQq.setOnClickListener(wrap(this));
        mWechat.setOnClickListener(wrap(this));
        mCancel.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq:
                getPresenter().shareToQq();
                break;
            case R.id.wechat:
                getPresenter().shareToWechat();
                break;
        }
        // This runs after the switch, so cancel, which has no case of its own, only dismisses.
        dismiss();
    }

    public static ShareFragment newInstance(String url, boolean isGif) {
        ShareFragment fragment = new ShareFragment();
        // These key strings must match the ones SharePresenter.onCreate reads.
        fragment.setArgument("com.m4399.biule.extra.URL", url);
        fragment.setArgument("com.m4399.biule.extra.GIF", isGif);
        return fragment;
    }
}
