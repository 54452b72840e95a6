/*
 * Callbacks a task view receives from TaskPresenter: start, success with or without an O result,
 * failure as plain, text or string resource, end, and caption change, plus finishing the screen.
 */
package com.m4399.biule.module.base.task;

import android.content.Intent;

import com.m4399.biule.app.ViewInterface;

@Deprecated
public interface TaskViewInterface<O> extends ViewInterface {
    void onTaskStart();

    void onTaskSuccess();

    void onTaskSuccess(O object);

    void onTaskFailure();

    void finish();

    void okFinish(Intent intent);

    void onTaskFailure(String message);

    void onTaskFailure(int messageStringResource, Object... whatArgs);

    /**
     * Sent after every success or failure report, and on its own by endTask.
     */
    void onTaskEnd();

    void onWhatChange(int whatStringResource, Object... whatArgs);
}
