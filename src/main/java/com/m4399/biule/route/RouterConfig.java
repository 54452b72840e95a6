/*
 * Holds the constants for the route layer: the request codes given to open, and the path strings
 * that RouterManager maps to activities and RouteEvent uses as URLs.
 */
package com.m4399.biule.route;

public final class RouterConfig {
    /**
     * Prefix of every route path. Because it is a compile-time constant, it is already set when
     * Route's static fields call getRoute.
     */
    public final static String ROOT = "buile";

    private RouterConfig() {
    }

    /**
     * Each value is distinct so a result callback can switch on the code, and a new entry needs a
     * number not used here.
     */
    public static class RequestCode {
        public static final int GALLERY = 1;
        public static final int CAMERA = 2;
        public static final int IMAGE_CONFIRM = 3;
        public static final int IMAGE_CROP = 4;
        public static final int NICKNAME_UPDATE = 5;
        public static final int LOGIN_GAMECENTER = 6;
        public static final int SIGNATURE_UPDATE = 7;
    }

    public static class Route {
        public final static String JOKE_NEWEST = getRoute("jokes/newest");
        public final static String JOKE_FAVORITED = getRoute("jokes/favorited");
        public final static String JOKE_POST = getRoute("jokes/post");
        public final static String JOKE_HOT = getRoute("joke/hot");
        public final static String JOKE_COMMENT = getRoute("joke/comments");
        public final static String JOKE_DETAIL = getRoute("joke/detail");

        public final static String USER_HOME = getRoute("home");
        public final static String USER_AUTHORIZE = getRoute("authorize");
        public final static String USER_PROFILE = getRoute("profile");

        public final static String USER_NICKNAME_EDIT = getRoute("user/nickname/edit");
        public final static String USER_SIGNATURE_EDIT = getRoute("user/signature/edit");

        public final static String SETTINGS = getRoute("settings");
        public final static String SETTINGS_NOTIFICATION = getRoute("settings/notification");

        public final static String NOTIFICATION = getRoute("notification");

        public final static String MAIN = getRoute("main");

        public final static String ABOUT = getRoute("about");
        public final static String ABOUT_AGREEMENT = getRoute("about/agreement");

        public final static String IMAGE_CONFIRM = getRoute("image/confirm");
        public final static String IMAGE_CROP = getRoute("image/crop");

        public final static String FEEDBACK = getRoute("feedback");

        /**
         * Joins ROOT and the relative path with a slash, so "jokes/newest" becomes
         * "buile/jokes/newest". RouterManager registers, and RouteEvent opens, this full string,
         * so two constants built from the same relative path would be the same key.
         */
        private static String getRoute(String route) {
            return String.format("%s/%s", ROOT, route);
        }
    }
}
