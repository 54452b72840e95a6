/*
 * Stand-in for the Umeng update SDK (com.umeng.update), written from the app's callers.
 * No update service is reachable here: every check ends as timed out (status 3).
 */
package com.umeng.update;

import java.io.Serializable;

/**
 * What an update check found.
 */
public class UpdateResponse implements Serializable {

    public boolean hasUpdate;
    public String version;
    public String updateLog;
    public String path;

    public UpdateResponse(boolean hasUpdate, String version, String updateLog, String path) {
        this.hasUpdate = hasUpdate;
        this.version = version;
        this.updateLog = updateLog;
        this.path = path;
    }
}
