/*
 * Shows a task screen that uploads a chosen avatar. newInstance stores the image path as an
 * argument, and attaching the presenter starts the upload at once. The progress text comes from
 * the uploading string, and a short toast reports success.
 */
package com.m4399.biule.module.user.profile.avatar;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class AvatarUploadFragment extends SimpleTaskFragment<VoidTaskViewInterface, AvatarUploadPresenter, Void, Void> implements VoidTaskViewInterface {
    public static AvatarUploadFragment newInstance(String avatarPath) {
        AvatarUploadFragment fragment = new AvatarUploadFragment();
        // This key must match the one AvatarUploadPresenter.onCreate reads, or the presenter gets
        // no path.
        fragment.setArgument("com.m4399.biule.extra.USER_AVATAR", avatarPath);
        return fragment;
    }

    @Override
    protected int getWhatResource() {
        return R.string.avatar_uploading;
    }

    @Override
    public void onAttach(AvatarUploadPresenter presenter) {
        presenter.start();
    }

    @Override
    public void onTaskSuccess() {
        Biule.showShortToast(R.string.avatar_uploaded);
    }

}
