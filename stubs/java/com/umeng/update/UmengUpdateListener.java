/*
 * Stand-in for the Umeng update SDK (com.umeng.update), written from the app's callers.
 * No update service is reachable here: every check ends as timed out (status 3).
 */
package com.umeng.update;

/**
 * Told of the result of an update check: 0 update, 1 no update, 2 no Wi-Fi, 3 timeout.
 */
public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
