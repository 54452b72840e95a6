/*
 * Fixes the task view's result type to Void, for tasks that return no data.
 */
package com.m4399.biule.module.base.task;

@Deprecated
public interface VoidTaskViewInterface extends TaskViewInterface<Void> {
}
