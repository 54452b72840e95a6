/*
 * Shows a progress dialog with a spinner and a line of text describing the work in progress.
 * Either factory stores the text as a fragment argument. onInitView reads it back once the views
 * are bound. setWhat replaces the text later and needs the text view that onFindView binds. Back
 * presses and outside taps cannot close the dialog.
 */
package com.m4399.biule.module.base.task;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.app.Biule;

public class DoingFragment extends BaseFragment {
    /**
     * Argument key holding the already-resolved text to display.
     */
    public static final String EXTRA_WHAT = "com.m4399.biule.extra.DOING_WHAT";
    private CircularProgressView mProgress;
    private TextView mDoing;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_doing;
    }

    @Override
    public void onFindView() {
        mProgress = findView(R.id.progress);
        mDoing = findView(R.id.doing);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        String what = getArgument(EXTRA_WHAT);
        mDoing.setText(what);
    }

    @Override
    protected void onInitDialog(Dialog dialog) {
        // Both flags are cleared, so back presses and outside taps leave the dialog open.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onInitWindow(Window window) {
        // Wrapping the window to its content sizes the box to just the spinner and text, drawn on
        // the black box drawable.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.drawable.app_shape_box_black);
    }

    public void setWhat(int whatStringResource, Object... whatArgs) {
        // mDoing is bound in onFindView, so this call needs the view to exist.
        String what = Biule.getStringResource(whatStringResource, whatArgs);
        mDoing.setText(what);
    }

    public static DoingFragment newInstance(int whatStringResource, Object... whatArgs) {
        DoingFragment fragment = new DoingFragment();
        // The string is resolved with its format arguments here, so the argument holds plain text.
        fragment.setArgument(EXTRA_WHAT, Biule.getStringResource(whatStringResource, whatArgs));
        return fragment;
    }

    public static DoingFragment newInstance(String text) {
        DoingFragment fragment = new DoingFragment();
        fragment.setArgument(EXTRA_WHAT, text);
        return fragment;
    }
}
