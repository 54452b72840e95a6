/*
 * Asks the user to confirm deleting a joke. On confirmation it records an analytics event and
 * posts a DialogEvent on the main bus, so that a JokeDeleteFragment for the same joke id and list
 * position is shown under the tag fragment_joke_delete.
 */
package com.m4399.biule.module.joke.delete;

import com.m4399.biule.R;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.DialogEvent;
import com.m4399.biule.module.base.confirm.ConfirmFragment;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class JokeDeleteConfirmFragment extends ConfirmFragment {
    private int mJokeId;
    private int mPosition;

    public static JokeDeleteConfirmFragment newInstance(int jokeId, int position) {
        JokeDeleteConfirmFragment fragment = new JokeDeleteConfirmFragment();
        // The id and position are kept on this instance and handed unchanged to the deletion
        // dialog in onConfirm.
        fragment.mJokeId = jokeId;
        fragment.mPosition = position;
        return fragment;
    }

    @Override
    public String getName() {
        return "page.joke.delete.confirm";
    }

    @Override
    protected int getWhatResouce() {
        return R.string.confirm_delete_joke;
    }

    @Override
    protected void onConfirm() {
        UmengAnalytics.onEvent("action_joke_delete_confirm");
        // 显示删除对话框
        JokeDeleteFragment dialog = JokeDeleteFragment.newInstance(mJokeId, mPosition);
        DialogEvent event = new DialogEvent(dialog, "fragment_joke_delete");
        BusManager.postMain(event);
    }
}
