/*
 * Fixes the task view's result type to Integer.
 */
package com.m4399.biule.module.base.task;

@Deprecated
public interface IntegerTaskViewInterface extends TaskViewInterface<Integer> {
}
