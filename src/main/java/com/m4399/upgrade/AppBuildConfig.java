/*
 * Compile-time constants for this release build: application id, build type, empty flavor, version
 * code and name, and debugging turned off.
 */
package com.m4399.upgrade;

public final class AppBuildConfig {
  public static final String APPLICATION_ID = "com.m4399.upgrade";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean DEBUG = false;
}
