/*
 * Compile-time constants for this release build: debug off, app identity and version, distribution
 * channel, and three feature switches, with analytics and crash reporting off and update checks
 * on.
 */
package com.m4399.biule;

public final class AppBuildConfig {

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.m4399.biule";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "yingyongbao";
  public static final int VERSION_CODE = 80;
  public static final String VERSION_NAME = "3.6.0";
  public static final boolean ENABLE_ANALYTICS = false;
  public static final boolean ENABLE_CRASH_REPORT = false;
  public static final boolean ENABLE_UPDATE_CHECK = true;
}
