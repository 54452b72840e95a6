/*
 * Renders the avatar page. It inflates the avatar layout, forwards clicks on the modify and
 * settings buttons to AvatarPresenter, and draws whatever avatar and headgear images the presenter
 * pushes through the AvatarContract.View callbacks.
 */
package com.m4399.biule.module.user.avatar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.util.ImageLoader;

public class AvatarFragment extends PresenterFragment<AvatarContract.View, AvatarPresenter> implements View
        .OnClickListener, AvatarContract.View {

    private TextView mModify;
    private TextView mSettings;
    private ImageView mAvatar;
    private ImageView mHeadgear;

    {
        initName("page.user.avatar");
        initLayoutId(R.layout.app_fragment_user_avatar);
        initTitleResource(R.string.modify_decoration_avatar);
    }

    /**
     * Fills the four view fields; showAvatar and showHeadgear read mAvatar and mHeadgear, so
     * neither may run before this.
     */
    @Override
    public void onFindView() {
        mModify = findView(R.id.modify);
        mSettings = findView(R.id.settings);
        mAvatar = findView(R.id.avatar);
        mHeadgear = findView(R.id.headgear);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mModify.setOnClickListener(wrap(this));
        mSettings.setOnClickListener(wrap(this));
    }

    /**
     * Only the modify and settings ids are routed; a click from any other view falls through the
     * switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify:
                getPresenter().onModifyClick();
                break;
            case R.id.settings:
                getPresenter().onSettingsClick();
                break;
        }
    }

    @Override
    public void showAvatar(String avatarUrl) {
        ImageLoader.loadAvatar(getContext(), mAvatar, avatarUrl);
    }

    @Override
    public void showHeadgear(String headgearUrl) {
        ImageLoader.loadHeadgear(getContext(), mHeadgear, headgearUrl);
    }
}
