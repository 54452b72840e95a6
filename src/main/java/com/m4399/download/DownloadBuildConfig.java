/*
 * Fixed build constants for the download module: a release build with debugging off, no flavor,
 * version code 15 and version name 1.0.0.
 */
package com.m4399.download;

public final class DownloadBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.m4399.download";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "1.0.0";
}
