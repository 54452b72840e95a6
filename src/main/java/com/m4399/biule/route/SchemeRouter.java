/*
 * Routes URL strings to screens. route sends anything not starting with the m4399biule scheme to
 * ActivityActivity and opens private chats directly. Other urls have their scheme rewritten to
 * biule and are resolved against installed activities with a custom scheme action, then started,
 * and when nothing matches an AppEvent is posted. The class also builds and launches, through
 * Doorbell, the intents for camera capture, image picking, this app's system settings page and the
 * app market.
 */
package com.m4399.biule.route;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.TintContextWrapper;
import android.text.TextUtils;

import com.m4399.biule.app.AppEvent;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.module.im.chat.PrivateChatActivity;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

import java.util.List;

/**
 * 通用路由，提供和UI无关的路由方法。
 */
public class SchemeRouter {
    public static final String SCHEME_BIULE = "biule";
    public static final String SCHEME_M4399BIULE = "m4399biule";
    public static final String HOST_FIGHT_RECOMMEND = "fightRecommend";
    public static final String HOST_JOKE_TAG_RECOMMEND = "jokeTagRecommend";
    public static final String HOST_VERIFIED_RULES = "discovery/verifiedRules";
    public static final String HOST_HHXB = "hhxb";
    public static final String ACTION_SCHEME = "com.m4399.biule.action.SCHEME";

    public static final String HOST_USER_VERIFIED = "userVerified";
    public static final String HOST_USER_CENTER = "userCenter";

    public static final String HOST_PICTURE = "picture";
    public static final String HOST_SERIES = "series";
    public static final String HOST_JOKE_TAG_SUBSCRIPTION = "jokeTagSubscription";

    // 笑话分类列表
    public static final String HOST_JOKE_CATEGORY = "jokeCategory";

    // 笑话分类详情
    public static final String HOST_JOKE_CATEGORY_DETAIL = "jokeCategoryDetail";

    // 关注
    public static final String HOST_MORE_SUBSCRIPTION = "moresubscription";

    // 我的头像框
    public static final String HOST_USER_PENDANT = "userPendant";

    // 我的个人主题
    public static final String HOST_USER_THEME = "userTheme";

    // 主界面
    public static final String HOST_MAIN_INDEX = "mainIndex";

    public static final String HOST_MAIN_EXPLORE = "mainExplore";

    // 每日一笑
    public static final String HOST_JOKE_DAILY = "jokeDaily";

    // 热门话题
    public static final String HOST_JOKE_HOT = "jokeHot";

    // 我的笑话
    public static final String HOST_HOME_JOKE = "homeJoke";

    // 笑闻乐见
    public static final String HOST_JOKE_MASTER = "jokeMaster";

    // 笑话审批
    public static final String HOST_JOKE_REVIEW = "jokeReview";

    // 用户推荐
    public static final String HOST_USER_CIRCLE_RECOMMEND = "userCircleRecommend";

    // 私信聊天
    public static final String HOST_IM_CHAT = "imChat";

    public static final String HOST_FIGHT = "fight";

    // 斗图详情
    public static final String HOST_NEW_FIGHT_DETAIL = "newFightDetail";

    public static final String HOST_FIGHT_HOME = "fightHome";

    // 表情包详情
    public static final String HOST_EMOTION_PACK_DETAIL = "emotionPackDetail";

    // 表情包分类
    public static final String HOST_EMOTION_CATEGORY = "emotionCategory";

    // 表情包分类详情
    public static final String HOST_EMOTION_CATEGORY_DETAIL = "emotionCategoryDetail";

    // 公共样式的收藏
    public static final String HOST_COLLECTION = "collection";

    /**
     * One shared door instance; LoginRequiredDoor keeps no fields, so every route can reuse it.
     */
    public static final LoginRequiredDoor LOGIN_DOOR = new LoginRequiredDoor();

    public static Intent createImageCaptureIntent() {
        // Each call creates a new image file and tells the camera app through EXTRA_OUTPUT to
        // write its picture there.
        Uri imageUri = Uri.fromFile(FileHelper.createImageFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, true);
        return intent;
    }

    public static Intent createPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    /**
     * 调起相机拍摄图片
     */
    public static Uri captureImage(Starter starter) {
        // Uses the fixed request code 2, which the caller's result handling must match. The
        // returned uri is the output file read back from the intent, and null means no camera
        // activity could be started.
        try {
            Intent intent = createImageCaptureIntent();
            Doorbell.with(starter)
                    .start(intent)
                    .requestCode(2)
                    .ring();
            return intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        } catch (ActivityNotFoundException ignore) {
        }
        return null;
    }

    /**
     * 调起系统图片选择界面
     */
    public static void pickImage(Starter starter, int requestCode) {
        // If no activity handles the pick intent, the exception is swallowed and the caller simply
        // gets no result.
        try {
            Intent intent = createPickImageIntent();
            Doorbell.with(starter)
                    .start(intent)
                    .requestCode(requestCode)
                    .ring();
        } catch (ActivityNotFoundException ignore) {
        }
    }

    public static String buildSchemeUrl(String url) {
        return SCHEME_M4399BIULE + "://" + url;
    }

    private static Intent resolveSchemeIntent(Uri uri) {
        // normalizeSchemeUri returns null for an unsupported category, and then no intent is
        // built.
        uri = normalizeSchemeUri(uri);
        if (uri != null) {

            Intent intent = new Intent(ACTION_SCHEME, uri);
            // The intent is returned only if at least one installed activity has a filter for the
            // custom action and this uri; otherwise the caller treats the route as failed.
            List<ResolveInfo> infos = Biule.getContext()
                    .getPackageManager()
                    .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);

            return infos.size() > 0 ? intent : null;
        }

        return null;
    }

    /**
     * 根据uri内容做不同的处理
     */
    private static Uri normalizeSchemeUri(Uri uri) {
        // Dereferences uri at once, so callers must pass a non-null Uri.
        String uriString = uri.toString();
        // Standalone routes keep the m4399biule scheme; every other uri is rewritten to biule.
        if (isStandaloneRoute(uriString)) {
            return uri;
        }

        // 获取uri中的分类，默认为-99
        int categoryDialogType = StringUtils.parseInt(uri.getQueryParameter("category"), -99);

        Uri newUri = Uri.parse(uriString.replace(SCHEME_M4399BIULE, SCHEME_BIULE));
        if (HOST_JOKE_CATEGORY_DETAIL.equals(newUri.getHost()) && !JokeModel.isCategorySupported(categoryDialogType)) {
            // 不支持的分类，则认作无结果
            return null;
        }

        return newUri;
    }

    private static boolean isStandaloneRoute(String uriString) {
        // Three hosts are matched as substrings, so they also match text anywhere in the uri, such
        // as a query value. jokeCategory is compared with the parsed host exactly, because a
        // substring test would also catch "jokeCategoryDetail".
        return uriString.contains(SchemeRouter.HOST_USER_CENTER) || SchemeRouter.HOST_JOKE_CATEGORY.equals(Uri.parse(uriString).getHost())
                || uriString.contains(SchemeRouter.HOST_MAIN_INDEX) || uriString.contains(SchemeRouter.HOST_MAIN_EXPLORE);
    }

    private static boolean routeInternal(final Context context, String url) {
        boolean succeed;

        Uri uri = Uri.parse(url);
        // Any url containing "imChat" skips intent resolution; the id query parameter is turned
        // into an IM user id and conversation name, and 0x331 is used when it is missing or not a
        // number.
        if (url.contains(HOST_IM_CHAT)) {
            // 兼容私聊的消息
            int id = StringUtils.parseInt(uri.getQueryParameter("id"), 0x331);
            PrivateChatActivity.start(Starters.newStarter(context), OpenImManager.toUserId(id), OpenImManager.getConversationNameByUid(id));

            succeed = true;
        } else {
            // 通过uri解析一个意图，并且启动这个意图
            Intent intent = resolveSchemeIntent(uri);
            if (intent == null) {
                succeed = false;
            } else {
                Doorbell.with(context)
                        .start(intent)
                        .ring();

                succeed = true;
            }
        }

        return succeed;
    }

    /**
     * 根据URL路由到指定页面。
     *
     * @return true表示页面跳转成功，false表示跳转失败。
     */
    public static boolean route(Context context, String url) {
        // A null or empty url fails without posting the AppEvent.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // A TintContextWrapper is unwrapped, so the starter is built from its base context.
        if (context instanceof TintContextWrapper) {
            context = ((TintContextWrapper) context).getBaseContext();
        }

        if (!url.startsWith(SCHEME_M4399BIULE)) {
            ActivityActivity.start(url, Starters.newStarter(context));
            return true;
        }

        boolean succeed = routeInternal(context, url);
        // A failed route posts the AppEvent singleton on the main bus and still returns false.
        if (!succeed) {
            Buses.postToMainBus(AppEvent.getInstance());
        }

        return succeed;
    }

    /**
     * 应用详情页
     */
    public static void openAppSettings(Starter starter) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" uri points the settings screen at this app's own details page.
        intent.setData(Uri.fromParts("package", Biule.getContext().getPackageName(), null));
        Doorbell.with(starter)
                .start(intent)
                .ring();
    }

    /**
     * 前往应用市场
     */
    public static boolean openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.m4399.biule"));
        // NEW_TASK is needed because the intent is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        boolean succeed;

        // 有响应才调起
        if (intent.resolveActivity(Biule.getContext().getPackageManager()) != null) {
            Doorbell.with(Biule.getContext())
                    .start(intent)
                    .ring();

            succeed = true;
        } else {
            succeed = false;
        }

        return succeed;
    }

    public static boolean canOpenMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Runs the same resolve check as openMarket without launching anything.
        intent.setData(Uri.parse("market://details?id=com.m4399.biule"));

        // 有响应才可调起
        return intent.resolveActivity(Biule.getContext().getPackageManager()) != null;
    }
}
