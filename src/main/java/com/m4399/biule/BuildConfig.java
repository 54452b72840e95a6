package com.m4399.biule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.m4399.biule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.3";
  public static final String API_HOST = "http://api.maker.example";
  public static final String IMAGE_HOST = "http://f.maker.example/f";
  public static final String SHARE_HOST = "http://www.maker.example";
  public static final boolean UMENG_ENABLED = true;
}
