/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the SDK: set up once per process, then one kit per IM user.
 */
public final class YWAPI {

    private static Application sApplication;
    private static String sAppKey;
    private static final Map<String, YWIMKit> KITS = new HashMap<>();

    private YWAPI() {
    }

    public static void init(Application application, String appKey) {
        sApplication = application;
        sAppKey = appKey;
        YWSmilyMgr.onDefaultSmileysReady();
    }

    /**
     * @return the kit of the user (made on first use)
     */
    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = appKey + "/" + userId;
        YWIMKit kit = KITS.get(key);
        if (kit == null) {
            kit = new YWIMKit(new YWIMCore(userId, appKey));
            KITS.put(key, kit);
        }
        return kit;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
