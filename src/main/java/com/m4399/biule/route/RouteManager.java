/*
 * Routing for the app. It holds the route names matched inside scheme URLs, builds camera and
 * gallery intents started through Doorbell, and turns incoming URLs into navigation. route() sends
 * URLs that start with m4399biule through resolveSchemeIntent and sends everything else to
 * ActivityActivity. resolveSchemeIntent maps chat links to an OpenIM intent, and maps other links
 * to a SCHEME_ACTION intent that must resolve to an installed activity. Every member is static,
 * and the only fields are constants.
 */
package com.m4399.biule.route;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.TintContextWrapper;
import android.text.TextUtils;

import com.m4399.biule.app.Biule;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.module.app.push.JokeCategoryPush;
import com.m4399.biule.thirdparty.openim.OpenIm;
import com.m4399.biule.util.StringUtils;
import com.m4399.biule.util.FileHelper;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

import java.util.List;

public class RouteManager {
    /**
     * Shared login door, passed as the door when OpenIm starts a chat.
     */
    public static final LoginRequiredDoor INSTANCE = SchemeRouter.LOGIN_DOOR;

    // 用户中心
    public static final String USER_CENTER = "userCenter";
    public static final String USER_VERIFIED = "userVerified";

    // 段子分类
    public static final String JOKE_CATEGORY = "jokeCategory";
    // 推荐话题
    public static final String JOKE_TAG_RECOMMEND = "jokeTagRecommend";
    // 关注话题
    public static final String JOKE_TAG_SUBSCRIPTION = "jokeTagSubscription";
    // 每日一更
    public static final String JOKE_DAILY = "jokeDaily";
    // 热门段子
    public static final String JOKE_HOT = "jokeHot";
    // 神评
    public static final String JOKE_REVIEW = "jokeReview";
    public static final String JOKE_MASTER = "jokeMaster";

    // 主页-首页
    public static final String MAIN_INDEX = "mainIndex";
    // 主页-发现
    public static final String MAIN_EXPLORE = "mainExplore";

    // 首页
    public static final String HOME_JOKE = "homeJoke";

    // IM
    public static final String IM_CHAT = "imChat";

    // 约战
    public static final String FIGHT = "fight";
    public static final String FIGHT_DETAIL = "fightDetail";

    // 用户圈子-推荐
    public static final String USER_CIRCLE_RECOMMEND = "userCircleRecommend";

    /**
     * Scheme of app URLs: route() tests for it with startsWith, resolveSchemeIntent replaces it,
     * and buildSchemeUrl prepends it.
     */
    public static final String SCHEME_HOST_M4399BIULE = "m4399biule";
    /**
     * Scheme that non-whitelisted links are rewritten to before they are resolved.
     */
    public static final String SCHEME_HOST_BIULE = "biule";

    /**
     * Action of every non-chat intent built by resolveSchemeIntent; an activity must declare it in
     * an intent filter to be found by the package query.
     */
    public static final String SCHEME_ACTION = "com.m4399.biule.action.SCHEME";
    //----------------------------------------------------------
    // 认证规则
    //----------------------------------------------------------
    public static final String VERIFIED_RULES_PATH = "discovery/verifiedRules";

    //----------------------------------------------------------
    // Image capture and pick
    //----------------------------------------------------------

    // 拍照
    public static Intent createCaptureIntent() {
        // The output file is created before the camera starts, because the camera writes the photo
        // to this Uri instead of returning it.
        Uri saveUri = Uri.fromFile(FileHelper.createImageFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, true);
        return intent;
    }

    // 图片
    public static Intent createPickIntent() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return pickIntent;
    }

    public static Uri captureImage(Starter starter) {
        Intent intent = createCaptureIntent();
        Doorbell.with(starter).start(intent).requestCode(2).ring();
        // The Uri is read back from the intent so the caller can load the photo when the result
        // for request code 2 arrives.
        return (Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static void pickImageDefault(Starter starter) {
        pickImage(starter, 1);
    }

    public static void pickImage(Starter starter, int maxAllowedPickCount) {
        Intent pickIntent = createPickIntent();
        // The allowed count doubles as the request code, so the result handler reads the count
        // from the code; pickImageDefault passes 1.
        Doorbell.with(starter).start(pickIntent).requestCode(maxAllowedPickCount).ring();
    }

    public interface GalleryStarter {
        void startGallery(int requestCode);
    }

    //----------------------------------------------------------
    // 外部进入
    //----------------------------------------------------------
    // url 可能是本应用路由，也可能是第三方通路
    public static boolean route(Context context, String url) {
        // A null or empty URL is rejected with false.
        if (TextUtils.isEmpty(url)) return false;

        // AppCompat widgets can hand over a TintContextWrapper, so the wrapped base context is
        // unwrapped and passed to the starters below instead.
        if (context instanceof TintContextWrapper) {
            context = ((TintContextWrapper) context).getBaseContext();
        }
        // Only the prefix is checked. Any other URL, such as an https link, goes to
        // ActivityActivity and is always reported as handled; a scheme link returns whether an
        // intent resolved.
        if (url.startsWith(SCHEME_HOST_M4399BIULE)) {
            return startScheme(context, url);
        } else {
            ActivityActivity.start(url, Starters.newStarter(context));
            return true;
        }
    }

    private static boolean startScheme(Context context, String schemeUrl) {
        Intent intent = resolveSchemeIntent(schemeUrl);
        if (intent != null) {
            Doorbell.with(context).start(intent).ring();
            return true;
        }
        return false;
    }

    public static Intent resolveSchemeIntent(String schemeUrl) {
        Context context = Biule.getContext();
        Intent intent = null;

        // A chat link is matched by substring anywhere in the URL and skips both the whitelist and
        // the package query; its id parameter is parsed by StringUtils.parseInt with 817 as the
        // default argument.
        if (schemeUrl.contains(IM_CHAT)) {
            Uri uri = Uri.parse(schemeUrl);
            String id = uri.getQueryParameter("id");
            int userId = StringUtils.parseInt(id, 817);

            intent = OpenIm.getChattingIntent(userId);
        } else {
            // 过滤白名单
            if (isInAppRoute(schemeUrl)) {
                // A category link yields null when its id is missing, unparseable or unknown to
                // JokeCategoryPush. Here -99 is the not-found marker on both sides.
                if (schemeUrl.contains(JOKE_CATEGORY)) {
                    Uri uri = Uri.parse(schemeUrl);
                    String id = uri.getQueryParameter("category");
                    int category = StringUtils.parseInt(id, -99);
                    if (JokeCategoryPush.toTabIndex(category) == -99) {
                        return intent;
                    }
                }
            } else {
                // replace rewrites every occurrence in the URL, not just the scheme, while
                // whitelisted URLs keep the m4399biule scheme.
                schemeUrl = schemeUrl.replace(SCHEME_HOST_M4399BIULE, SCHEME_HOST_BIULE);
            }
            intent = new Intent(SCHEME_ACTION, Uri.parse(schemeUrl));

            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);

            // An empty match list means no installed activity handles the URL, so null is returned
            // and startScheme reports false.
            if (resolveInfos.size() <= 0) return null;
        }

        return intent;
    }

    private static boolean isInAppRoute(String url) {
        // Matching is by substring, so a route name anywhere in the URL, including its query, puts
        // the URL on the whitelist.
        return url.contains(USER_CENTER)
                || url.contains(JOKE_CATEGORY)
                || url.contains(MAIN_INDEX)
                || url.contains(MAIN_EXPLORE);
    }

    //----------------------------------------------------------
    // 外部构建url
    //----------------------------------------------------------
    public static String buildSchemeUrl(String url) {
        return SCHEME_HOST_M4399BIULE + "://" + url;
    }
}
