/*
 * Builds the app's two shared routers once, during static initialisation, and registers
 * route-to-activity mappings on each. The public router has no Blockable. The logged-in router
 * carries one that checks the account's authorization and, when that fails, posts a login dialog
 * event on the main bus. Callers such as RouteEvent pick a router through the two getters, and a
 * path registered on only one router, such as USER_PROFILE on the logged-in one, has to be opened
 * through that router.
 */
package com.m4399.biule.route;

import com.m4399.biule.app.AccountManager;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.app.about.AboutActivity;
import com.m4399.biule.module.app.about.AgreementActivity;
import com.m4399.biule.module.app.feedback.FeedbackActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.DialogEvent;
import com.m4399.biule.module.base.image.confirm.ImageConfirmActivity;
import com.m4399.biule.module.base.image.crop.ImageCropActivity;
import com.m4399.biule.module.joke.comment.JokeCommentActivity;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.joke.favorite.FavoritedJokeActivity;
import com.m4399.biule.module.joke.hot.HotJokeActivity;
import com.m4399.biule.module.joke.post.JokePostActivity;
import com.m4399.biule.module.notification.NotificationActivity;
import com.m4399.biule.module.settings.SettingsActivity;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.login.AlertLoginFragment;
import com.m4399.biule.module.user.profile.ProfileActivity;
import com.m4399.biule.module.user.profile.nickname.NicknameEditActivity;
import com.m4399.biule.module.user.profile.signature.SignatureEditActivity;

/**
 * 路由管理器，负责路由注册的管理。
 * <p/>
 */
public class RouterManager {
    /**
     * Both routers take whatever Biule.getContext() returns at the moment RouterManager is first
     * referenced.
     */
    private static final BiuleRouterInterface PUBLIC_ROUTER = new BiuleRouter(Biule.getContext());
    private static final BiuleRouterInterface LOGINED_ROUTER;

    static {
        LOGINED_ROUTER = new BiuleRouter(Biule.getContext(), new Blockable() {
            @Override
            public boolean allow() {
                // Queries AccountManager at call time rather than caching a value, so the answer
                // follows the current login state.
                return AccountManager.getInstance().isAuthorized();
            }

            @Override
            public void onBlock() {
                // The router shows no UI itself. It posts a DialogEvent carrying an
                // AlertLoginFragment with the tag "fragment_alert_login" to the main bus, and
                // whichever subscriber handles DialogEvent displays it.
                DialogEvent event = new DialogEvent(new AlertLoginFragment(), "fragment_alert_login");
                BusManager.getMainBus().post(event);
            }
        });

        // Runs after both fields are assigned, since each init method chains add calls on its
        // router.
        initPublicRouter();
        initLoginedRouter();
    }

    private static void initLoginedRouter() {
        LOGINED_ROUTER
                .add(RouterConfig.Route.USER_HOME, HomeActivity.class)
                .add(RouterConfig.Route.USER_PROFILE, ProfileActivity.class)
                .add(RouterConfig.Route.JOKE_FAVORITED, FavoritedJokeActivity.class)
                .add(RouterConfig.Route.NOTIFICATION, NotificationActivity.class)
                .add(RouterConfig.Route.JOKE_POST, JokePostActivity.class);
    }

    private static void initPublicRouter() {
        // USER_HOME and NOTIFICATION are registered here as well, so forHome opens the same
        // HomeActivity without the login check. SETTINGS_NOTIFICATION maps to the settings
        // package's NotificationActivity, a different class from the one imported at the top.
        PUBLIC_ROUTER
                .add(RouterConfig.Route.MAIN, MainActivity.class)
                .add(RouterConfig.Route.JOKE_HOT, HotJokeActivity.class)
                .add(RouterConfig.Route.USER_HOME, HomeActivity.class)
                .add(RouterConfig.Route.ABOUT, AboutActivity.class)
                .add(RouterConfig.Route.ABOUT_AGREEMENT, AgreementActivity.class)
                .add(RouterConfig.Route.IMAGE_CONFIRM, ImageConfirmActivity.class)
                .add(RouterConfig.Route.SETTINGS, SettingsActivity.class)
                .add(RouterConfig.Route.FEEDBACK, FeedbackActivity.class)
                .add(RouterConfig.Route.IMAGE_CROP, ImageCropActivity.class)
                .add(RouterConfig.Route.USER_NICKNAME_EDIT, NicknameEditActivity.class)
                .add(RouterConfig.Route.USER_SIGNATURE_EDIT, SignatureEditActivity.class)
                .add(RouterConfig.Route.JOKE_DETAIL, JokeDetailActivity.class)
                .add(RouterConfig.Route.SETTINGS_NOTIFICATION, com.m4399.biule.module.settings.notification.NotificationActivity.class)
                .add(RouterConfig.Route.NOTIFICATION, NotificationActivity.class)
                .add(RouterConfig.Route.JOKE_COMMENT, JokeCommentActivity.class)
        ;
    }

    public static BiuleRouterInterface getPublicRouter() {
        return PUBLIC_ROUTER;
    }

    public static BiuleRouterInterface getLoginedRouter() {
        return LOGINED_ROUTER;
    }
}
