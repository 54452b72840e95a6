/*
 * Runs a progress task that uploads a tag avatar. newInstance stores the tag id and file path as
 * arguments. onAttach starts the presenter's task, which shows the avatar-uploading string while
 * it runs.
 */
package com.m4399.biule.module.joke.tag.profile.avatar;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class AvatarSaveFragment extends SimpleTaskFragment<VoidTaskViewInterface, AvatarSavePresenter, Void, Void> implements VoidTaskViewInterface {
    @Override
    protected int getWhatResource() {
        return R.string.avatar_uploading;
    }

    @Override
    public void onAttach(AvatarSavePresenter presenter) {
        presenter.start();
    }

    /**
     * The two argument keys must match the ones AvatarSavePresenter.onCreate reads; otherwise it
     * gets 0 and null.
     */
    public static AvatarSaveFragment newInstance(int tagId, String avatarPath){
        AvatarSaveFragment fragment = new AvatarSaveFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_TAG_ID", tagId);
        fragment.setArgument("com.m4399.biule.extra.JOKE_TAG_AVATAR", avatarPath);
        return fragment;
    }
}
