/*
 * Keeps three separate EventBus instances, each made by its own builder instead of the library's
 * default bus, so an event reaches only subscribers registered through the same getter. The post
 * helpers drop null events before posting, and only the main bus offers sticky posting.
 */
package com.m4399.biule.app;

import de.greenrobot.event.EventBus;

/**
 * 旧界面使用的事件总线：
 * <ul>
 * <li>主总线：界面之间的事件；</li>
 * <li>请求总线：发出的接口请求和数据库操作；</li>
 * <li>响应总线：接口和数据库操作的结果。</li>
 * </ul>
 * 三条总线互不相通，null 事件不发送。
 */
public final class BusManager {

    private static final EventBus MAIN_BUS = EventBus.builder().build();
    private static final EventBus REQUEST_BUS = EventBus.builder().build();
    private static final EventBus RESPONSE_BUS = EventBus.builder().build();

    private BusManager() {
    }

    public static EventBus getMainBus() {
        return MAIN_BUS;
    }

    public static EventBus getRequestBus() {
        return REQUEST_BUS;
    }

    public static EventBus getResponseBus() {
        return RESPONSE_BUS;
    }

    public static void postMain(Object event) {
        if (event != null) {
            MAIN_BUS.post(event);
        }
    }

    /**
     * The bus holds a sticky event as the latest of its type, so subscribers that register for
     * sticky events later still receive it.
     */
    public static void postMainSticky(Object event) {
        if (event != null) {
            MAIN_BUS.postSticky(event);
        }
    }

    public static void postRequest(Object event) {
        if (event != null) {
            REQUEST_BUS.post(event);
        }
    }

    public static void postResponse(Object event) {
        if (event != null) {
            RESPONSE_BUS.post(event);
        }
    }
}
