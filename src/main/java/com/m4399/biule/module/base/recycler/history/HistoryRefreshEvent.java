/*
 * Empty marker event posted on the main bus when the history row is tapped.
 */
package com.m4399.biule.module.base.recycler.history;

public class HistoryRefreshEvent {
}
