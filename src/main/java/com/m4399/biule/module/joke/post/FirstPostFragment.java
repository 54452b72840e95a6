/*
 * Builds an alert dialog with a title, the first-post tip and a single positive button, with its
 * window sized to wrap the content. onCreateDialog registers this fragment as both the button
 * listener and the show listener, and onShow restyles the positive button once the dialog is
 * displayed.
 */
package com.m4399.biule.module.joke.post;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;

/**
 * Show first post alert.
 */
public class FirstPostFragment extends BaseFragment implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {
    public FirstPostFragment() {
        super();
        initName("page.joke.post.first");
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setMessage(R.string.joke_post_first_tip)
                .setPositiveButton(R.string.i_know, this)
                .setTitle(R.string.warm_prompt);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onInitWindow(Window window) {
        super.onInitWindow(window);
        // Runs after the base class has set up the window, so both dimensions end up wrapping the
        // dialog content whatever size the base applied.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses only when which equals R.id.ok; every other value does nothing.
        switch (which) {
            case R.id.ok:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // AlertDialog returns its buttons only after the dialog is shown, which is why this
        // styling runs in onShow and not in onCreateDialog.
        final Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundResource(R.drawable.app_selector_white);
    }
}
