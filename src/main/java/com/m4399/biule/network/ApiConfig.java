/*
 * Holds the constants the network layer shares: timeouts in seconds, api types, relative endpoint
 * paths, result and status codes, and image-size suffixes. It also has helpers that build image,
 * avatar and share URLs by string formatting. The avatar and notification helpers put the file
 * host before the name, while the list and main image helpers only append a size suffix to what
 * they are given. A volatile traffic-saving flag switches GIF images to the smallest size.
 */
package com.m4399.biule.network;

/**
 * API 配置类
 */
public final class ApiConfig {
    // 链接超时
    public static class Timeout {
        /**
         * ApiClient reads these as seconds for the shared client's connect, read and write
         * timeouts.
         */
        public static final int CONNECT = 30;           // 连接
        public static final int READ = 30;              // 检索
        public static final int WRITE = 30;             // 写入
    }

    // 环境
    public static class Env {
        public static final int DEV = 1;                // 开发环境
        public static final int TEST = 2;               // 测试环境
        public static final int ONLINE_TEST = 3;        // 体验服环境
        public static final int ONLINE = 4;             // 正式服环境
    }

    // API类型
    public static class Type {
        /**
         * ApiClient.buildRequest expands STATIC and DYNAMIC paths through ApiEnvironment and sends
         * CUSTOM URLs unchanged.
         */
        public static final int STATIC = 1;             // 静态资源，图片等
        public static final int DYNAMIC = 2;            // 动态接口,可以走ip服
        public static final int CUSTOM = 3;             // 自定义api地址，不能下ip服
    }

    public static class Api {
        /**
         * These paths are relative and become full URLs in ApiClient.buildRequest when the api
         * type is STATIC or DYNAMIC.
         */
        public static final String AUTHORIZE = "/User/User/authorized";                     // 注册/登录

        public static final String JOKE_POST = "/User/User/addJoke";                        // 发布笛话
        public static final String JOKE_DELETE = "/User/User/delJoke";                      // 删除笛话
        public static final String JOKE_UNFAVORITE = "/User/User/delFavorite";              // 取消收藏
        public static final String JOKE_FAVORITE = "/User/User/addFavorite";                // 收藏
        public static final String JOKE_INFO = "/User/User/getJoke";                        // 获取笛话信息
        public static final String JOKE_DETAIL = "/User/User/getJokePage";                  // 获取分享笛话
        public static final String JOKE_LIST_FAVORITED = "/User/User/getFavorite";          // 获取收藏列表
        public static final String JOKE_LIST_NEWEST = "/User/User/getNew";                  // 最新笛话
        public static final String JOKE_LIST_HOT = "/User/User/getHot";                     // 热门笛话
        public static final String JOKE_LIST_USER = "/User/User/getMyJokes";                // 我发过的笛话
        public static final String JOKE_FUNNY = "/User/User/addFunny";                      // 笛了一声

        public static final String JOKE_COMMENT_LIST = "/User/User/getComments";            // 评论列表
        public static final String JOKE_COMMENT_ADD = "/User/User/addComment";              // 发表评论
        public static final String JOKE_COMMENT_DELETE = "/User/User/delComment";           // 删除评论
        public static final String JOKE_COMMENT_DETAIL = "/User/User/getComment";           // 获取评论详情
        public static final String JOKE_COMMENT_LIKE = "/User/User/addLike";                // 点赞
        public static final String JOKE_COMMENT_DISLIKE = "/User/User/delLike";             // 取消点赞

        public static final String LOGIN = "/User/User/login";                              // 登录
        public static final String LOGOUT = "/User/User/logout";                            // 登出
        public static final String USER_INFO = "/User/User/getUserInfo";                    // 获取用户信息
        public static final String USER_CLIENT_ID_BIND = "/User/User/updateCID";            // 绑定CLIENT_ID
        public static final String USER_NICKNAME_UPDATE = "/User/User/updateName";          // 更新用户名
        public static final String USER_AVATAR_UPDATE = "/User/User/updateIcon";            // 更新头像
        public static final String USER_SIGNATURE_UPDATE = "/User/User/updateProfile";      // 更新签名

        public static final String NOTIFICATION_LIST_COMMENT = "/User/User/getMyComment";   // 评论通知
        public static final String NOTIFICATION_LIST_FUNNY = "/User/User/getMyFunny";       // 笛声通知
        public static final String NOTIFICATION_LIST_SYSTEM = "/User/User/getMySysNotice";  // 系统通知
        public static final String NOTIFICATION_COUNT = "/User/User/getMyNotice";           // 时间之后的未读数量

        public static final String REPORT = "/User/User/addReport";                         // 举报

        /**
         * Unlike the paths above, this is a complete format template; getJokeShareUrl fills its
         * two placeholders with the joke id and the author id.
         */
        public static final String JOKE_SHARE = "http://www.jokeapp.example/external/share/index?joke=%s&user=%s";        // 笛话分享
    }

    /**
     * 图像尺寸
     */
    public static class ImageSize {
        /**
         * These suffixes are appended straight after an image name or URL; for example, name abc
         * with X60 gives abc~60x60.
         */
        public static final String X60 = "~60x60";          // 用于列表
        public static final String X360 = "~360x360";       // 用于最大化展示
        public static final String X640 = "~640x640";       // 用于详情显示
    }

    // 结果码
    public static class ResultCode {
        /**
         * Compared with an api's result code, as NicknameSaveApi.isNicknameExist does with
         * NICKNAME_EXIST.
         */
        public static final int FAILURE = 0;                    // errno = 0，提示错误msg
        public static final int SUCCESS = 1;                    // errno = 1，请求/保存/删除/点赞等成功
        public static final int NICKNAME_EXIST = 2;             // errno = 2，用户昵称已存在
        public static final int REPORT_REPEATED = 3;            // errno = 3，已举报
        public static final int JOKE_FAVORITED_OR_UNFAVORITED = 4;      // errno = 4，已经收藏/未收藏
        public static final int NONE = -1;
    }

    // http通信状态码
    public static class HttpCode {
        /**
         * Values 0 to 3 are app-side status codes, while NOT_FOUND and SERVER_ERROR match HTTP
         * status codes.
         */
        public static final int NETWORK_FAILURE = 0;            // HTTP访问失败
        public static final int NETWORK_SUCCESS = 1;            // HTTP访问成功
        public static final int NETWORK_TIMEOUT = 2;            // 访问超时
        public static final int NETWORK_SOCKET_EXCEPTION = 3;   // socket连接异常

        public static final int NOT_FOUND = 404;                // 404
        public static final int SERVER_ERROR = 500;             // 服务器错误
    }

    /**
     * Private constructor, since only static members are used.
     */
    private ApiConfig() {
    }

    public static String getHost(int type) {
        return "http://api.jokeapp.example";
    }

    /**
     * Joins the file host, the avatar and the X60 suffix with no separator; for example, avatar
     * abc ends the URL with abc~60x60.
     */
    public static String getAvatarUrlForList(String avatar) {
        return String.format("%s%s%s", "http://files.jokeapp.example/f", avatar, ImageSize.X60);
    }

    /**
     * Same join as getAvatarUrlForList but with the X360 suffix.
     */
    public static String getAvatarUrl(String avatar) {
        return String.format("%s%s%s", "http://files.jokeapp.example/f", avatar, ImageSize.X360);
    }

    /**
     * Only prefixes the file host and adds no size suffix.
     */
    public static String getImageUrl(String image) {
        return String.format("%s%s", "http://files.jokeapp.example/f", image);
    }

    /**
     * Declared volatile so a change made on one thread is seen by image URL builders on others;
     * when true, GIFs in list and main views drop to X60.
     */
    public static volatile boolean SAVE_TRAFFIC_ENABLED = false;

    public static String getImageUrlForList(String image) {
        return getImageUrlForList(image, false);
    }

    /**
     * Unlike the avatar helpers, this adds no host, and the suffix goes after whatever string is
     * given. For example, (p.gif, true) gives p.gif~60x60 with traffic saving on and p.gif~360x360
     * with it off; non-GIF images always get X360.
     */
    public static String getImageUrlForList(String image, boolean isGif) {
        String operation = ImageSize.X360;
        if (isGif && SAVE_TRAFFIC_ENABLED) {
            operation = ImageSize.X60;
        }
        return String.format("%s%s", image, operation);
    }

    public static String getImageUrlForMain(String image) {
        return getImageUrlForMain(image, false);
    }

    /**
     * Same rule with X640 as the default: a GIF with traffic saving on gets X60, and everything
     * else gets X640.
     */
    public static String getImageUrlForMain(String image, boolean isGif) {
        String operation = ImageSize.X640;
        if (isGif && SAVE_TRAFFIC_ENABLED) {
            operation = ImageSize.X60;
        }
        return String.format("%s%s", image, operation);
    }

    /**
     * %s formats each int as plain decimal; for example, jokeId 12 and authorId 34 give joke=12
     * and user=34 in the query.
     */
    public static String getJokeShareUrl(int jokeId, int authorId) {
        return String.format(Api.JOKE_SHARE, jokeId, authorId);
    }

    /**
     * Same form as getAvatarUrlForList: file host, then image name, then the X60 suffix.
     */
    public static String getImageUrlForNotification(String image) {
        return String.format("%s%s%s", "http://files.jokeapp.example/f", image, ImageSize.X60);
    }
}
