/*
 * Drives the alert login dialog on top of the shared authorization flow. It reads the cancelable
 * flag from the arguments and relabels the ignore button when the dialog cannot be cancelled. It
 * closes the dialog when an AuthorizeSuccessEvent arrives.
 */
package com.m4399.biule.module.user.login;

import android.os.Bundle;

import com.m4399.biule.R;

/**
 * 透明 Dialog 登录。
 */
public class AlertLoginPresenter extends AuthorizeLoginPresenter<AlertLoginViewInterface> {
    /**
     * Stays true unless the arguments hold false.
     */
    private boolean cancelable = true;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            cancelable = arguments.getBoolean(AlertLoginFragment.EXTRA_CANCELABLE, true);
        }
    }

    @Override
    public void attachView(AlertLoginViewInterface view, boolean firstAttach) {
        super.attachView(view, firstAttach);

        // This runs on every attach, so the relabel is applied again to a recreated view.
        if (!cancelable) {
            getView().setIgnoreText(R.string.i_wanna_back);
        }
    }

    public void onEvent(AuthorizeSuccessEvent event) {
        getView().dismiss();
    }

    public void onIgnoreClick() {
        // A non-cancelable dialog finishes the whole page rather than just dismissing itself.
        if (!cancelable) {
            getView().finish();
        } else {
            getView().dismiss();
        }
    }
}
