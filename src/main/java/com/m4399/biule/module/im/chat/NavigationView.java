/*
 * Header bar for a chat screen with a back button, a title and a toggle that adds the chat partner
 * to the instant-messaging blacklist or removes them from it. The toggle stays unclickable until
 * setTargetAccount supplies the account. Each tap then reads the current blacklist state to choose
 * the action, and adding needs a confirmation dialog first. While a request runs, a progress
 * spinner takes the toggle's place; the callbacks restore the toggle, show a toast and, on
 * success, refresh its label.
 */
package com.m4399.biule.module.im.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.m4399.biule.R;
import com.m4399.biule.app.BaseLinearLayout;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.OpenIm;

@Deprecated
public class NavigationView extends BaseLinearLayout implements View.OnClickListener {
    private ImageView mBack;
    private TextView mTitle;
    private TextView mBlack;

    private CircularProgressView mProgress;

    /**
     * The account every blacklist action applies to; it is null until setTargetAccount is called.
     */
    private String mTargetAccount;

    public NavigationView(Context context) {
        super(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFindView() {
        mBack = (ImageView) findView(R.id.back);
        mTitle = (TextView) findView(R.id.title);
        mBlack = (TextView) findView(R.id.black);
        mProgress = (CircularProgressView) findView(R.id.progress);
    }

    @Override
    public void onInitView() {
        mBlack.setOnClickListener(ThrottledClickListener.create((View.OnClickListener) this));
        // Disabled here and enabled only by setTargetAccount, because onClick needs the account to
        // be set.
        mBlack.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                // The state is read at tap time rather than cached, so the chosen action always
                // matches the current blacklist.
                if (OpenIm.isContactBlacklisted(mTargetAccount)) {
                    removeBlackContact();
                } else {
                    confirmAddBlackContact();
                }
                break;
        }
    }

    /**
     * Adding asks for confirmation first; the negative button has no listener and just closes the
     * dialog.
     */
    private void confirmAddBlackContact() {
        Biule.newAlertDialogBuilder(getContext())
                .setTitle(R.string.warm_prompt)
                .setMessage(R.string.add_into_black_list_confirm)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yum, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addBlackContact();
                    }
                })
                .show();
    }

    private void addBlackContact() {
        // Records the feature use before the request is sent.
        UmengAnalytics.onEventParameter("action_im_chat", "feature", "加入黑名单");
        showBlackActionStart();
        // The call is asynchronous; both onSuccess and onError call showBlackActionEnd, so the
        // spinner is removed whichever way the request ends.
        OpenIm.addToBlacklist(mTargetAccount, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                Biule.showShortToast(R.string.added_into_black_list);
                showBlackActionEnd();
                // Rereads the blacklist state from OpenIm to update the label.
                setBlackText();
            }

            @Override
            public void onError(int code, String info) {
                showBlackActionEnd();
                // On failure the label is left as it was, and the toast shows the error info from
                // the callback.
                Biule.showShortToast(R.string.black_list_action_error_template, info);
            }

            @Override
            public void onProgress(int progress) {
                // Empty.
            }
        });
    }

    private void removeBlackContact() {
        // Unlike adding, removal goes ahead without a confirmation dialog.
        UmengAnalytics.onEventParameter("action_im_chat", "feature", "移除黑名单");
        showBlackActionStart();
        OpenIm.removeFromBlacklist(mTargetAccount, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                Biule.showShortToast(R.string.removed_from_black_list);
                showBlackActionEnd();
                setBlackText();
            }

            @Override
            public void onError(int code, String info) {
                showBlackActionEnd();
                Biule.showShortToast(R.string.black_list_action_error_template, info);
            }

            @Override
            public void onProgress(int progress) {
                // Empty.
            }
        });
    }

    private void showBlackActionStart() {
        mProgress.setVisibility(VISIBLE);
        // INVISIBLE keeps the toggle's space in the layout while the spinner is showing.
        mBlack.setVisibility(INVISIBLE);
    }

    private void showBlackActionEnd() {
        mProgress.setVisibility(GONE);
        mBlack.setVisibility(VISIBLE);
    }

    public void setBackClickListener(final OnClickListener listener) {
        mBack.setOnClickListener(ThrottledClickListener.create(listener));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTargetAccount(String targetAccount) {
        mTargetAccount = targetAccount;
        setBlackText();
        // The account and label are set before taps are enabled, so the first tap already has an
        // account.
        mBlack.setClickable(true);
    }

    private void setBlackText() {
        // Picks the label from the current state: a blacklisted account gets the remove label, any
        // other account gets the add label.
        int text = OpenIm.isContactBlacklisted(mTargetAccount) ?
                R.string.remove_from_black_list :
                R.string.add_into_black_list;

        mBlack.setText(text);
    }
}
