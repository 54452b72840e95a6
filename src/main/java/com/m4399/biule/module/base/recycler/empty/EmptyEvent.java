package com.m4399.biule.module.base.recycler.empty;

/**
 * Asks the list on screen to show its empty state.
 */
public class EmptyEvent {
}
