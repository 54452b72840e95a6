/*
 * One AppEvent per process, built lazily on the first getInstance call through the holder-class
 * idiom.
 */
package com.m4399.biule.app;

/**
 * 程序内事件
 */
public final class AppEvent extends BaseEvent {

    private AppEvent() {

    }

    public static AppEvent getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {

        private static final AppEvent INSTANCE = new AppEvent();
    }
}
