/*
 * Draws the chat screen's top bar with a blacklist button and a progress indicator. It forwards
 * button clicks and the confirm dialog's positive answer to ChatNavigationPresenter and carries
 * out its display calls. The button and progress views are looked up in onFindView, which must run
 * before any display call uses them. When the presenter asks, it also shows a tap-target hint over
 * the activity's reply bar expand button.
 */
package com.m4399.biule.module.im.chat.navigation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;

public class ChatNavigationFragment extends PresenterFragment<ChatNavigationContract.View, ChatNavigationPresenter>
        implements View.OnClickListener, ChatNavigationContract.View {
    private TextView mBlack;
    private View mProgress;

    public ChatNavigationFragment() {
        initLayoutId(R.layout.app_fragment_im_chat_navigation);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mBlack = findView(R.id.black);
        mProgress = findView(R.id.progress);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mBlack.setOnClickListener(wrap(this));
    }

    @Override
    public void showAddBlackConfirm() {
        // Only the positive button has a listener, so choosing no simply closes the dialog without
        // reaching the presenter.
        Biule.newAlertDialogBuilder(getContext())
                .setTitle(R.string.warm_prompt)
                .setMessage(R.string.add_into_black_list_confirm)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yum, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getPresenter().onAddBlackConfirmClick();
                    }
                })
                .show();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        mProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBlackVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space in the bar while the progress view
        // shows, and clickability is dropped so a hidden button takes no taps.
        mBlack.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mBlack.setClickable(visible);
    }

    @Override
    public void setBlackText(int stringRes) {
        mBlack.setText(stringRes);
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.black:
                getPresenter().onBlackClick();
                break;
        }
    }

    @Override
    public void showEmotionGuide() {
        // Looked up in the whole activity rather than this fragment's layout; if the view is not
        // found, the guide is skipped silently.
        android.view.View view = getActivity().findViewById(R.id.reply_bar_expand);
        if (view != null) {
            TapTarget target = TapTarget
                    .forView(view, Biule.getStringResource(R.string.chat_emotion_guide))
                    .targetRadius(32)
                    .transparentTarget(true);
            TapTargetView.showFor(getActivity(), target);
        }
    }

    public static ChatNavigationFragment newInstance(String userId, String title) {
        ChatNavigationFragment fragment = new ChatNavigationFragment();
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        fragment.setArgument("com.m4399.biule.extra.TITLE", title);
        return fragment;
    }
}
