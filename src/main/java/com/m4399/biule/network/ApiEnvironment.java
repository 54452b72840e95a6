/*
 * Resolves the server addresses for requests and images. getEnvConfig picks the online or test
 * EnvConfig from a saved preference on every call, and a non-empty system property overrides all
 * three hosts. The URL helpers join relative paths onto the API or image host, pass absolute
 * http(s) URLs through unchanged, and append size suffixes; getImageSuffix chooses which suffix a
 * list image gets.
 */
package com.m4399.biule.network;

import android.text.TextUtils;

import com.m4399.biule.file.PreferenceHelper;

/**
 * 接口环境：接口、网页和图片服务器的地址，以及图片地址的拼接。
 * <p>
 * 地址按环境（正式服或测试服）给出；设置项 {@link #PROPERTY_HOST}（系统属性）给出时，三类地址都指向
 * 它，用于在本机的替身服务器上运行和测试。
 */
public final class ApiEnvironment {
    /**
     * 系统属性：所有服务器的根地址，例如 "http://localhost:8080"。
     */
    public static final String PROPERTY_HOST = "biule.api.host";

    /**
     * Preference key holding the chosen environment; when nothing is stored, online is used.
     */
    private static final String KEY_ENVIRONMENT = "api.environment";

    /**
     * 图片尺寸后缀
     */
    public static final String SIZE_SMALL = "~60x60";
    public static final String SIZE_MIDDLE = "~360x360";
    public static final String SIZE_LARGE = "~640x640";

    /**
     * 由流量设置和当前网络决定（见 Biule 对 SettingsChangeEvent 的处理）：省流量模式开着且不在 wifi 时为 true，
     * 此时列表中的 GIF 取小图。
     */
    public static volatile boolean useHighQualityImage = false;

    private static final EnvConfig ONLINE = new EnvConfig(ApiConfig.Env.ONLINE,
            "http://api.jokeapp.example", "http://www.jokeapp.example", "http://files.jokeapp.example");

    private static final EnvConfig TEST = new EnvConfig(ApiConfig.Env.TEST,
            "http://t2.api.jokeapp.example", "http://t2.www.jokeapp.example", "http://t2.files.jokeapp.example");

    private static ApiEnvironment instance;

    /**
     * Lazily creates the single instance; getDefaultShareUrl is the only helper that needs it, and
     * all the others are static.
     */
    public static ApiEnvironment getInstance() {
        if (instance == null) {
            synchronized (ApiEnvironment.class) {
                if (instance == null) {
                    instance = new ApiEnvironment();
                }
            }
        }
        return instance;
    }

    private ApiEnvironment() {
    }

    /**
     * 当前环境的配置。
     */
    public static EnvConfig getEnvConfig() {
        // Read on every call, so a switch is seen at once; any stored value other than test falls
        // back to online.
        EnvConfig config = PreferenceHelper.getInstance().getInt(KEY_ENVIRONMENT, ApiConfig.Env.ONLINE)
                == ApiConfig.Env.TEST ? TEST : ONLINE;
        String host = System.getProperty(PROPERTY_HOST);
        if (!TextUtils.isEmpty(host)) {
            host = trimSlash(host);
            // The environment number is kept, so isTestEnv still follows the preference while all
            // traffic goes to the override host. Trailing slashes are trimmed first, so joined
            // paths get a single slash.
            return new EnvConfig(config.getEnvironment(), host, host, host);
        }
        return config;
    }

    /**
     * 在正式服和测试服之间切换，保存在设置里。
     */
    public static void switchEnv() {
        // Flips based on the effective environment and stores the opposite one.
        int next = isTestEnv() ? ApiConfig.Env.ONLINE : ApiConfig.Env.TEST;
        PreferenceHelper.getInstance().putInt(KEY_ENVIRONMENT, next);
    }

    public static boolean isTestEnv() {
        return getEnvConfig().isTestEnvironment();
    }

    /**
     * 默认的分享链接
     */
    public String getDefaultShareUrl() {
        return getEnvConfig().getWebHost() + "/external/share/index";
    }

    /**
     * 笑话分享页的链接
     */
    public static String getShareUrl(int jokeId, int userId) {
        return getEnvConfig().getWebHost() + "/external/share/index?joke=" + jokeId + "&user=" + userId;
    }

    /**
     * 接口地址：相对路径拼到接口服务器上，完整地址原样返回。
     */
    public static String getApiUrl(String path) {
        if (isAbsolute(path)) {
            return path;
        }
        return join(getEnvConfig().getBaseUrl(), path);
    }

    /**
     * 按接口类型（{@link ApiConfig.Type}）给出地址：静态资源在文件服务器上，其余在接口服务器上。
     */
    public static String getApiUrl(String path, int mode) {
        // Only static resources with a relative path go to the image host; an absolute static URL
        // and every other type fall through to getApiUrl.
        if (mode == ApiConfig.Type.STATIC && !isAbsolute(path)) {
            return join(getEnvConfig().getImageHost(), path);
        }
        return getApiUrl(path);
    }

    /**
     * 图片地址：相对路径拼到图片服务器上，完整地址原样返回；空串或 "0"（没有图片）返回 ""。
     */
    public static String resolveUrl(String path) {
        // Without this check, "0" would be joined into the image host plus "/0".
        if (TextUtils.isEmpty(path) || "0".equals(path)) {
            return "";
        }
        if (isAbsolute(path)) {
            return path;
        }
        return join(getEnvConfig().getImageHost(), path);
    }

    public static String getImageUrl(String path) {
        return resolveUrl(path);
    }

    public static String resolveImageUrl(String path) {
        return resolveUrl(path);
    }

    public static String buildImageUrl(String path) {
        return resolveUrl(path);
    }

    /**
     * 头像地址，取中等尺寸；没有头像（空串或 "0"）时返回 ""。
     */
    public static String buildAvatarUrl(String icon) {
        return buildImageUrl(icon, SIZE_MIDDLE, false);
    }

    /**
     * 带尺寸后缀的图片地址；GIF 取原图，不加后缀。
     */
    public static String buildImageUrl(String path, String suffix, boolean isGif) {
        // Example: path "a.jpg" with SIZE_SMALL gives the image host plus "/a.jpg~60x60". With
        // isGif true the suffix is dropped, and an empty or "0" path stays "" because appendSuffix
        // leaves empty URLs alone.
        return appendSuffixWith(resolveUrl(path), suffix, isGif);
    }

    public static String appendImageSize(String path, String size) {
        return buildImageUrl(path, size, false);
    }

    /**
     * 在地址后加尺寸后缀；地址为空或已带同一后缀时原样返回。
     */
    public static String appendSuffix(String url, String suffix) {
        // The endsWith check makes repeated calls harmless: applying SIZE_MIDDLE twice to "b.png"
        // still gives "b.png~360x360".
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(suffix) || url.endsWith(suffix)) {
            return url;
        }
        return url + suffix;
    }

    public static String appendSuffixWith(String url, String suffix, boolean isGif) {
        return isGif ? url : appendSuffix(url, suffix);
    }

    public static String toLargeImageUrl(String path) {
        return appendSuffix(resolveUrl(path), SIZE_LARGE);
    }

    public static String toSmallImageUrl(String path) {
        return appendSuffix(resolveUrl(path), SIZE_MIDDLE);
    }

    /**
     * 列表图片的尺寸后缀：要求中图时取大尺寸；延迟加载的 GIF，或省流量时（useHighQualityImage）的 GIF，先取小图；
     * 其余取中等尺寸。
     */
    public static String getImageSuffix(boolean lazyLoad, boolean isGif, boolean requestMiddle) {
        if (requestMiddle) {
            return SIZE_LARGE;
        }
        // Traces: (lazyLoad false, isGif true, requestMiddle false) gives SIZE_SMALL when
        // useHighQualityImage is set and SIZE_MIDDLE otherwise; a non-GIF gets SIZE_MIDDLE unless
        // requestMiddle is true.
        if (isGif && (lazyLoad || useHighQualityImage)) {
            return SIZE_SMALL;
        }
        return SIZE_MIDDLE;
    }

    private static boolean isAbsolute(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private static String trimSlash(String host) {
        // Loops so that several trailing slashes, as in "H//", are all removed.
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    private static String join(String host, String path) {
        // A null path yields the bare host; otherwise a slash is added only when the path lacks
        // one, so "img/1.jpg" and "/img/1.jpg" both give host + "/img/1.jpg".
        if (path == null) {
            return host;
        }
        return path.startsWith("/") ? host + path : host + "/" + path;
    }

    /**
     * 一个环境的服务器地址。
     */
    public static final class EnvConfig {
        private final int environment;
        private final String baseUrl;
        private final String webHost;
        private final String imageHost;

        EnvConfig(int environment, String baseUrl, String webHost, String imageHost) {
            this.environment = environment;
            this.baseUrl = baseUrl;
            this.webHost = webHost;
            this.imageHost = imageHost;
        }

        public int getEnvironment() {
            return environment;
        }

        /**
         * 接口服务器
         */
        public String getBaseUrl() {
            return baseUrl;
        }

        /**
         * 网页服务器
         */
        public String getWebHost() {
            return webHost;
        }

        /**
         * 网页服务器的首页
         */
        public String getWebUrl() {
            // Adds the trailing slash that getWebHost lacks, so the default page opens at the
            // server root.
            return webHost + "/";
        }

        /**
         * 没有指定链接时打开的页面
         */
        public String getDefaultUrl() {
            return getWebUrl();
        }

        /**
         * 图片服务器
         */
        public String getImageHost() {
            return imageHost;
        }

        public boolean isTestEnvironment() {
            return environment == ApiConfig.Env.TEST;
        }
    }
}
