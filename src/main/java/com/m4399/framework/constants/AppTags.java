/*
 * Holds string tag constants; the app start tag value is tag.app.start.
 */
package com.m4399.framework.constants;

/**
 * 应用中会用到的一些常量tag
 */
public class AppTags {
    /**
     * 应用启动
     */
    public static final class AppStartTag {

        public static final String APP_START_TAG = "tag.app.start";
    }
}
