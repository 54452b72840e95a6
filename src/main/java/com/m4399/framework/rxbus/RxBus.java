/*
 * Lazily creates one shared BusEvent named "default", which accepts calls from any thread and
 * finds methods by annotation. Because get is synchronized, concurrent first calls build only one
 * instance.
 */
package com.m4399.framework.rxbus;

import com.m4399.framework.rxbus.finder.Finder;
import com.m4399.framework.rxbus.thread.ThreadEnforcer;
import com.m4399.framework.rxbus.thread.ThreadHandler;

/**
 * 全局事件总线的入口
 */
public class RxBus {

    private static BusEvent sBus;

    /**
     * 默认总线，可从任意线程发送事件
     */
    public static synchronized BusEvent get() {
        if (sBus == null) {
            sBus = new BusEvent(ThreadEnforcer.ANY, ThreadHandler.DEFAULT, "default", Finder.ANNOTATED);
        }
        return sBus;
    }
}
