/*
 * Drives one task through its view. execute reports the start to the view and then calls load,
 * which subclasses implement and which must finish by calling one of the ending methods. Each
 * ending method reports success or failure through one of the view's callback variants and then
 * calls onTaskEnd as its last step. endTask ends the task without reporting any outcome.
 * changeWhat updates the progress caption mid-task.
 */
package com.m4399.biule.module.base.task;

import com.m4399.biule.app.BasePagePresenter;

public abstract class TaskPresenter<V extends TaskViewInterface<O>, I, O>
        extends BasePagePresenter<V> {
    public final void start() {
        // Starts without input, so load gets null as extra.
        execute(null);
    }

    public void execute(final I extra) {
        // onTaskStart runs before load, so the progress UI is up even if load finishes
        // synchronously.
        getView().onTaskStart();
        load(extra);
    }

    /**
     * An implementation must end by calling a finish, succeed, fail or endTask method, or the view
     * never receives onTaskEnd.
     */
    abstract public void load(final I extra);

    /**
     * 结束任务。
     *
     * @param success 是否成功
     * @param obj 数据
     */
    public final void finishWith(final boolean success, final O obj) {
        if (success) {
            getView().onTaskSuccess(obj);
        } else {
            // On failure obj is dropped and the no-argument failure callback runs, which shows no
            // message in the fragments here.
            getView().onTaskFailure();
        }
        getView().onTaskEnd();
    }

    public final void finishWithStatus(final boolean success) {
        // Passes null as the data, so a success still reaches onTaskSuccess(O), with null.
        finishWith(success, null);
    }

    public final void endTask() {
        // Only the end is signalled; no success or failure callback runs.
        getView().onTaskEnd();
    }

    /**
     * 结束任务。
     *
     * @param success 是否成功。
     */
    public final void finishWithoutData(final boolean success) {
        if (success) {
            getView().onTaskSuccess();
        } else {
            getView().onTaskFailure();
        }
        getView().onTaskEnd();
    }

    /**
     * 结束任务。
     *
     * @param success 是否成功。
     * @param errorMessage 任务失败时显示的信息
     */
    public final void finishWithMessage(final boolean success, final String errorMessage) {
        if (success) {
            getView().onTaskSuccess();
        } else {
            getView().onTaskFailure(errorMessage);
        }
        getView().onTaskEnd();
    }

    /**
     * 结束任务。
     *
     * @param success 是否成功。
     * @param errorMessageResource 任务失败时显示的信息对应的资源 ID
     * @param errorMessageArgs 任务失败时显示的信息对应的参数
     */
    public final void finishWithResource(final boolean success, final int errorMessageResource, final Object... errorMessageArgs) {
        if (success) {
            getView().onTaskSuccess();
        } else {
            // The view formats the arguments into the resource string, for example through
            // showShortToast.
            getView().onTaskFailure(errorMessageResource, errorMessageArgs);
        }

        getView().onTaskEnd();
    }

    public final void succeed() {
        getView().onTaskSuccess();
        getView().onTaskEnd();
    }

    public final void succeedWith(final O obj) {
        getView().onTaskSuccess(obj);
        getView().onTaskEnd();
    }

    public final void fail() {
        getView().onTaskFailure();
        getView().onTaskEnd();
    }

    public final void failWith(final String errorMessage) {
        getView().onTaskFailure(errorMessage);
        getView().onTaskEnd();
    }

    public final void failWithResource(final int errorMessageResource, final Object... errorMessageResourceArgs) {
        getView().onTaskFailure(errorMessageResource, errorMessageResourceArgs);
        getView().onTaskEnd();
    }

    public final void changeWhat(final int whatResource, final Object... binds) {
        // Only updates the caption; the task keeps running and no end is signalled.
        getView().onWhatChange(whatResource, binds);
    }
}
