/*
 * Shows the admin's avatar, verify badge and give-up label, which DetailPresenter pushes in when
 * it attaches. Tapping the give-up text asks the presenter to confirm, and the presenter calls
 * back showGiveUpDialog. Only the dialog's positive button starts the presenter's task, and that
 * task sends the give-up request. The fragment is the listener for both the view click and the
 * dialog buttons, so the two onClick overloads split that work.
 */
package com.m4399.biule.module.joke.tag.admin.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.base.task.TaskFragment;

public class DetailFragment extends TaskFragment<DetailViewInterface, DetailPresenter, Void, Void>
        implements DialogInterface.OnClickListener, View.OnClickListener, DetailViewInterface {

    private TextView mGiveUp;
    private ImageView mAvatar;
    private ImageView mVerify;

    @Override
    public int getTitleResource() {
        return R.string.tag_admin_detail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_joke_tag_admin_detail;
    }

    @Override
    public void onFindView() {
        super.onFindView();

        // onInitView attaches a listener to mGiveUp, so this lookup must have run by then.
        mGiveUp = (TextView) findView(R.id.give_up);
        mAvatar = (ImageView) findView(R.id.avatar);
        mVerify = (ImageView) findView(R.id.verify);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // Clicks reach onClick(View) through the wrap(this) wrapper.
        mGiveUp.setOnClickListener(wrap(this));
    }

    @Override
    public void showAvatar(String avatarUrl) {
        BaseViewHolder.loadAvatar(getContext(), mAvatar, avatarUrl);
    }

    @Override
    public void showVerify(boolean show, int resource) {
        // The image is set on every call, even when the badge is hidden.
        mVerify.setVisibility(show ? View.VISIBLE : View.GONE);
        mVerify.setImageResource(resource);
    }

    @Override
    protected int getWhatResource() {
        return R.string.giving_up_tag_admin;
    }

    @Override
    public void showGiveUpDialog(String content) {
        new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                .setMessage(content)
                .setNegativeButton(R.string.no, this)
                .setPositiveButton(R.string.give_up, this)
                .create()
                .show();
    }

    @Override
    public void setGiveUp(String text) {
        mGiveUp.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.give_up:
                // A tap only builds the confirm dialog; nothing is sent until the user confirms.
                getPresenter().confirmGiveUp();
                break;
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button has no case, so "no" just closes the dialog.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // start runs the presenter's task, whose load sends GiveUpRequest.
                getPresenter().start();
                break;
        }
    }

    @Override
    public String getName() {
        return "page.joke.tag.admin.detail";
    }
}
