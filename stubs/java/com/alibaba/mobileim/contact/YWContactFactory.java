/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.contact;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes contacts from their ids.
 */
public final class YWContactFactory {

    /**
     * The IM service's accounts: user id -> nickname, as the app's backend hands them over.
     */
    private static final Map<String, String> NICKNAMES = new ConcurrentHashMap<>();

    private YWContactFactory() {
    }

    /**
     * The app's backend hands a user (a new one, or a new name) to the IM service.
     */
    public static void putUser(String userId, String nickname) {
        NICKNAMES.put(userId, nickname);
    }

    /**
     * A contact of this app: its name is the one the backend handed over for the id (none: null);
     * no avatar.
     */
    public static IYWContact createAPPContact(final String userId, final String appKey) {
        return new IYWContact() {
            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getAppKey() {
                return appKey;
            }

            @Override
            public String getShowName() {
                return NICKNAMES.get(userId);
            }

            @Override
            public String getAvatarPath() {
                return null;
            }

            @Override
            public String toString() {
                return userId;
            }
        };
    }
}
