/*
 * Collects app-wide constants: image and buffer sizes, the image-picker MIME type and request
 * code, a placeholder color, SharedPreferences key names, and the string keys used for Intent
 * extras. All values are static finals fixed when the class first loads. PLACEHOLDER_COLOR is the
 * one value computed at runtime. It is read through Biule at that load, so touching any constant
 * here first runs that lookup.
 */
package com.m4399.biule.app;

import com.m4399.biule.R;

public class AppConstants {
    public static final int BUFFER_SIZE = 4096;
    public static final String IMAGE_MIME_TYPE = "image/*";
    public static final int REQUEST_CODE_PICK_IMAGE = 0xE9;
    public static final int DEFAULT_COLUMN_COUNT = 3;
    /**
     * Shares the value 300 with THUMBNAIL_SIZE, but the two are separate literals, so changing one
     * leaves the other as it is.
     */
    public static final int MAX_IMAGE_DIMENSION = 300;
    /**
     * Derived from ThumbnailSize rather than written out: 80 / 2 = 40 by integer division.
     * Changing THUMBNAIL_WIDTH changes this value too.
     */
    public static final int AVATAR_SIZE = ThumbnailSize.THUMBNAIL_WIDTH / 2;
    public static final int THUMBNAIL_SIZE = 300;
    /**
     * Runs inside static initialization. If the color lookup throws, the JVM reports
     * ExceptionInInitializerError on first use of any constant in this class.
     */
    public static final int PLACEHOLDER_COLOR = Biule.getColorResource(R.color.placeholder);

    /**
     * Preference keys in SharedPreferences.
     */
    @Deprecated
    public static final class PreferenceKeys {
        /**
         * 用于标识不同版本之间的特性变化
         */
        public static final String FEATURE_VERSION_CODE = "feature.version_code";
        /**
         * 用于标识app是否为第一次启动
         */
        public static final String FIRST_LAUNCH = "first_launch";
        /**
         * 用于标识app是否为第二次启动
         */
        @Deprecated public static final String SECOND_LAUNCH = "second_launch";
        /**
         * 用于写入第1.1.0版本使用的常量
         */
        @Deprecated public static final String FEATURE_1_1_0 = "feature_1_1_0";

        /**
         * These strings are the stored key names themselves. Renaming a value makes data already
         * saved under the old key unreachable.
         */
        public static final String USER_ID = "user_id";
        public static final String USER_FROM = "user_from";
        public static final String USER_LOGIN_WAY = "user_login_way";
        public static final String USER_OPEN_ID = "user_open_id";
        public static final String USER_USERNAME = "user_username";
        public static final String USER_AVATAR = "user_avatar";
        public static final String USER_TOKEN = "user_token";
        /**
         * Non-user settings share the same preference namespace as the user keys above, so every
         * key string must stay distinct.
         */
        public static final String TRAFFIC_SAVE = "traffic_save";
        public static final String CLIENT_ID = "client_id";
        public static final String DEVICE_ID = "device_id";
        public static final String VERSION_INFO = "version_info";

        public static final String REVIEW_ENTER = "review_enter";
        public static final String REVIEW_ENROLL = "review_enroll";
    }

    /**
     * Every value carries the same package-style prefix, so these extras cannot clash with keys
     * from other apps. The string value, not the constant name, is what travels in the Intent, so
     * sender and receiver must use the same constant.
     */
    public static class IntentExtras {
        /**
         * 笑话ID
         */
        public static final String JOKE_ID = "com.m4399.biule.extra.JOKE_ID";
        /**
         * 笑话内容
         */
        public static final String JOKE_TEXT = "com.m4399.biule.extra.JOKE_TEXT";
        /**
         * 笑话配图
         */
        public static final String JOKE_PHOTO = "com.m4399.biule.extra.JOKE_PHOTO";
        /**
         * 笑话全部
         */
        public static final String JOKE_POST = "com.m4399.biule.extra.JOKE_POST";
        /**
         * 笑话评论内容
         */
        public static final String JOKE_COMMENT_CONTENT = "com.m4399.biule.extra.JOKE_COMMENT_COTNENT";
        /**
         * 笑话评论数
         */
        public static final String JOKE_COMMENT_COUNT = "com.m4399.biule.extra.JOKE_COMMENT_COUNT";
        /**
         * 笑话评论ID
         */
        public static final String JOKE_COMMENT_ID = "com.m4399.biule.extra.JOKE_COMMENT_ID";
        /**
         * 用户ID
         */
        public static final String USER_ID = "com.m4399.biule.extra.USER_ID";
        /**
         * 用户名
         */
        public static final String USERNAME = "com.m4399.biule.extra.USERNAME";
        /**
         * 用户头像
         */
        public static final String USER_AVATAR = "com.m4399.biule.extra.USER_AVATAR";
        /**
         * 用户签名
         */
        public static final String USER_SIGNATURE = "com.m4399.biule.extra.USER_SIGNATURE";
        /**
         * 网络Uri
         */
        public static final String URI = "com.m4399.biule.extra.URI";
        /**
         * 文件路径
         */
        public static final String FILEPATH = "com.m4399.biule.extra.FILEPATH";
        /**
         * 位置
         */
        public static final String POSITION = "com.m4399.biule.extra.POSITION";
        /**
         * The values of these keys are generic rather than tied to one screen. Sender and receiver
         * must agree on what each carries.
         */
        public static final String SUBJECT = "com.m4399.biule.extra.SUBJECT";
        public static final String ID = "com.m4399.biule.extra.ID";
        /**
         * 是否自己的
         */
        public static final String OWN = "com.m4399.biule.extra.OWN";
        /**
         * 是否删除
         */
        public static final String DELETED = "com.m4399.biule.extra.DELETED";
        /**
         * 是否收藏
         */
        public static final String FAVORITED = "com.m4399.biule.extra.FAVORITED";
        /**
         * 标题
         */
        public static final String TITLE = "com.m4399.biule.extra.TITLE";
        public static final String REVIEW_SHARE = "com.m4399.biule.extra.REVIEW_SHARE";
        public static final String DATE = "com.m4399.biule.extra.DATE";
        public static final String GENDER = "com.m4399.biule.extra.GENDER";
        public static final String URL = "com.m4399.biule.extra.URL";
        public static final String TYPE = "com.m4399.biule.extra.TYPE";
    }
}
