/*
 * Pairs a task view whose tasks yield no data (Void) with its presenter contract.
 */
package com.m4399.biule.module.base.task;

import com.m4399.biule.app.Contract;

public interface ActionContract {
    interface View extends Contract.View, TaskViewInterface<Void> {

    }

    interface Presenter<T extends View> extends Contract.Presenter<T> {

    }
}
