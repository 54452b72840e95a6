/*
 * Provides one shared event instance, created on first request under a class lock;
 * RefreshMoreFragment shows its empty state when this event is delivered.
 */
package com.m4399.biule.module.base.content;

public class EmptyAdapterEvent {
    private static EmptyAdapterEvent mInstance;

    public static EmptyAdapterEvent getInstance() {
        if (mInstance == null) {
            synchronized (EmptyAdapterEvent.class) {
                if (mInstance == null) {
                    mInstance = new EmptyAdapterEvent();
                }
            }
        }
        return mInstance;
    }
}
