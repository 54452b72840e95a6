/*
 * A presenter-backed task view that opens a separate DoingFragment dialog when a task starts and
 * closes it when the task ends; setShowDoing(false) turns the dialog off. The caption comes from
 * the resource given to setWhatResource. Failure messages are shown as toasts.
 */
package com.m4399.biule.module.base.task;

import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;

public abstract class TaskFragment<V extends TaskViewInterface<O>, P extends TaskPresenter<V, I, O>, I, O>
        extends PresenterFragment<V, P> implements TaskViewInterface<O> {
    public static final String TAG_DOING = "fragment_doing";
    private DoingFragment mDoing;
    private boolean mShowDoing = true;
    /**
     * Stays 0 until setWhatResource is called, so set it before a task starts.
     */
    private int mWhatResource;

    protected int getWhatResource() {
        return mWhatResource;
    }

    public void setWhatResource(int whatResource) {
        mWhatResource = whatResource;
    }

    public void setShowDoing(boolean whetherShow) {
        mShowDoing = whetherShow;
    }

    @Override
    public void onWhatChange(int whatStringResource, Object... whatArgs) {
        if (mDoing != null) {
            mDoing.setWhat(whatStringResource, whatArgs);
        }
    }

    @Override
    public void onTaskStart() {
        if (mShowDoing) {
            // A new dialog is created on each start and tagged, so it can be found again if the
            // field is lost.
            mDoing = DoingFragment.newInstance(getWhatResource());
            show(mDoing, TAG_DOING);
        }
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
        // After the fragment is recreated the field is null, so the dialog is looked up by its
        // tag.
        if (mDoing == null) {
            mDoing = (DoingFragment) getFragmentByTag(TAG_DOING);
        }

        if (mDoing != null) {
            mDoing.dismissAllowingStateLoss();
        }
        // Cleared so that an onWhatChange arriving after the end does nothing.
        mDoing = null;
    }
}
