/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.contact;

/**
 * Makes contacts from their ids.
 */
public final class YWContactFactory {

    private YWContactFactory() {
    }

    /**
     * A contact of this app known only by its id (no name or avatar yet).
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
                return null;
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
