/*
 * A dialog fragment that is itself the task view. Once its presenter is attached it starts the
 * task, shows a spinner with a caption, and dismisses itself when the task ends. The constructor
 * resolves the caption from getWhatResource, and onWhatChange can replace it mid-task. Failures
 * that carry a text or resource message show a toast. The success and plain failure callbacks do
 * nothing here, which leaves them for subclasses to override.
 */
package com.m4399.biule.module.base.task;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;

public abstract class SimpleTaskFragment<V extends TaskViewInterface<O>, P extends TaskPresenter<V, I, O>, I, O>
        extends PresenterFragment<V, P> implements TaskViewInterface<O> {
    private CircularProgressView mProgress;
    private TextView mDoing;
    private String mWhat;

    public SimpleTaskFragment() {
        // getWhatResource can be overridden but runs during construction, before any subclass
        // fields are set, so an override should return a constant.
        mWhat = Biule.getStringResource(getWhatResource());
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_simple_task;
    }

    protected int getWhatResource() {
        return R.string.doing;
    }

    @Override
    public void onFindView() {
        mProgress = findView(R.id.progress);
        mDoing = findView(R.id.doing);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mDoing.setText(mWhat);
    }

    @Override
    protected void onInitDialog(Dialog dialog) {
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onInitWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.drawable.app_shape_box_black);
    }

    @Override
    public void onWhatChange(int whatStringResource, Object... whatArgs) {
        mWhat = Biule.getStringResource(whatStringResource, whatArgs);
        // mDoing is bound only after onFindView, so this needs the view to exist.
        mDoing.setText(mWhat);
    }

    @Override
    public void onAttach(P presenter) {
        // The task runs as soon as the presenter is attached, with null as its input.
        presenter.start();
    }

    @Override
    final public void onTaskStart() {
        // Final, so the dialog is always made visible when a task starts.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onTaskSuccess() {
    }

    @Override
    public void onTaskSuccess(O object) {
    }

    @Override
    public void onTaskFailure() {
    }

    @Override
    public void onTaskFailure(String message) {
        Biule.showShortToast(message);
    }

    @Override
    public void onTaskFailure(int messageResource, Object... messageArgs) {
        showShortToast(messageResource, messageArgs);
    }

    @Override
    public void onTaskEnd() {
        // Allowing state loss lets the dialog close even if the task ends after the host has saved
        // its state.
        dismissAllowingStateLoss();
    }
}
