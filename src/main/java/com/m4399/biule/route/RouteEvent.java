/*
 * Bundles a route path, request code, argument Bundle and target router into a value that can be
 * created now and opened later against any ActivityStarter. Instances come only from
 * Builder.build, which rejects an empty path and falls back to RouterManager's public router. The
 * static factories preset the path and extras for common screens, and open forwards all four
 * values to the chosen router's four-argument open.
 */
package com.m4399.biule.route;

import android.os.Bundle;

/**
 * 路由事件实体。
 * <p/>
 */
public class RouteEvent {
    private String mUrl;
    private int mRequestCode;
    private Bundle mArgs;
    private RouterInterface mRouter;

    private RouteEvent(Builder builder) {
        mUrl = builder.mUrl;
        mRequestCode = builder.mRequestCode;
        mArgs = builder.mArgs;
        mRouter = builder.mRouter;
    }

    public Bundle getArgs() {
        return mArgs;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public RouterInterface getRouter() {
        return mRouter;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * A null starter makes this a silent no-op rather than an error.
     */
    public void open(ActivityStarter starter) {
        if (starter != null) mRouter.open(mUrl, mRequestCode, mArgs, starter);
    }

    public static RouteEvent forJokeComment(int jokeId, int commentCount) {
        return new Builder()
                .url(RouterConfig.Route.JOKE_COMMENT)
                .put("com.m4399.biule.extra.JOKE_ID", jokeId)
                .put("com.m4399.biule.extra.JOKE_COMMENT_COUNT", commentCount)
                .build();
    }

    public static RouteEvent forHome(int uid) {
        return forHome(uid, RouterManager.getPublicRouter());
    }

    /**
     * Uses the same USER_HOME path and extras as forHome, but sends them through the logged-in
     * router. That router's Blockable checks whether the account is authorized, and its onBlock
     * posts the login dialog.
     */
    public static RouteEvent forMyHome(int uid) {
        return forHome(uid, RouterManager.getLoginedRouter());
    }

    private static RouteEvent forHome(int uid, RouterInterface router) {
        return new Builder()
                .url(RouterConfig.Route.USER_HOME)
                .put("com.m4399.biule.extra.USER_ID", uid)
                .router(router)
                .build();
    }

    public static RouteEvent forJokeDetail(int jokeId) {
        return new Builder()
                .url(RouterConfig.Route.JOKE_DETAIL)
                .put("com.m4399.biule.extra.JOKE_ID", jokeId)
                .build();
    }

    public static RouteEvent forJokeDetail(int jokeId, int commentId) {
        return new Builder()
                .url(RouterConfig.Route.JOKE_DETAIL)
                .put("com.m4399.biule.extra.JOKE_ID", jokeId)
                .put("com.m4399.biule.extra.JOKE_COMMENT_ID", commentId)
                .build();
    }

    public static RouteEvent forMain() {
        return new Builder()
                .url(RouterConfig.Route.MAIN)
                .build();
    }

    public static RouteEvent forAgreement() {
        return new Builder()
                .url(RouterConfig.Route.ABOUT_AGREEMENT)
                .build();
    }

    /**
     * 路由事件建造器。
     * <p/>
     */
    public static final class Builder {
        private String mUrl;
        /**
         * Stays -1 when requestCode is never called, which is the value every factory-built event
         * passes on to open.
         */
        private int mRequestCode = -1;
        private Bundle mArgs;
        private RouterInterface mRouter;

        public Builder url(String url) {
            this.mUrl = url;
            return this;
        }

        /**
         * Replaces the whole Bundle. Put calls made before this are lost, while put calls made
         * after it write into the Bundle given here.
         */
        public Builder args(Bundle args) {
            this.mArgs = args;
            return this;
        }

        public Builder put(String key, boolean value) {
            ensureArgs();
            mArgs.putBoolean(key, value);
            return this;
        }

        public Builder put(String key, int value) {
            ensureArgs();
            mArgs.putInt(key, value);
            return this;
        }

        public Builder put(String key, String value) {
            ensureArgs();
            mArgs.putString(key, value);
            return this;
        }

        /**
         * Creates the Bundle lazily, so an event with no put and no args carries a null Bundle, as
         * forMain and forAgreement do.
         */
        private void ensureArgs() {
            if (mArgs == null) mArgs = new Bundle();
        }

        public Builder requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public Builder router(RouterInterface router) {
            mRouter = router;
            return this;
        }

        public RouteEvent build() {
            if (mUrl == null || mUrl.length() == 0) {
                throw new IllegalArgumentException("路由事件的路由路径不能为空！");
            }

            // Referencing RouterManager here runs its static initialisation on first use, which
            // builds both routers and registers their routes.
            if (mRouter == null) {
                mRouter = RouterManager.getPublicRouter();
            }

            return new RouteEvent(this);
        }
    }
}
