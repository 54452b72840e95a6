/*
 * Sets up the app in each of its processes. It also logs the user in and offers static shortcuts
 * for context, resources, toasts and dialogs. onCreate records which process is running and
 * initialises the SDKs unconditionally. It runs init and login only in the main or picture-detail
 * process, and login also needs checkLaunchPermissions to pass; initWhenGranted finishes that step
 * once permissions arrive later. A login result feeds the splash-ad cache through handleAdModel
 * and downloadAdPhoto, which share state through PreferenceHelper keys. Once registered on the two
 * event buses, the instance handles joke posts, settings changes, network changes and client-id
 * reports.
 */
package com.m4399.biule.app;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.wxlib.util.SysUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.liulishuo.filedownloader.FileDownloader;
import com.m4399.biule.R;
import com.m4399.biule.database.SqlDelete;
import com.m4399.biule.database.SqlExecutor;
import com.m4399.biule.database.SqlResultSubscriber;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.launch.splash.SplashAd;
import com.m4399.biule.module.joke.post.DraftConfirmEvent;
import com.m4399.biule.module.joke.post.JokePostDraftRecord;
import com.m4399.biule.module.joke.post.JokePostRequest;
import com.m4399.biule.module.joke.post.JokePostedEvent;
import com.m4399.biule.module.message.NoticeRequest;
import com.m4399.biule.module.settings.SettingsChangeEvent;
import com.m4399.biule.module.user.UpdateCidRequest;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.login.AuthorizeSuccessEvent;
import com.m4399.biule.module.user.login.CancelableFlag;
import com.m4399.biule.module.user.login.LoginRequest;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.NetworkMonitor;
import com.m4399.biule.network.NetworkType;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.m4399.biule.upgrade.ApiHostManager;
import com.m4399.biule.upgrade.StartupConfig;
import com.m4399.biule.upgrade.UpgradeManager;
import com.m4399.biule.upgrade.UserAgentProvider;
import com.m4399.biule.util.AppUtils;
import com.m4399.biule.util.BitmapLoader;
import com.m4399.biule.util.SdkVersionUtils;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.FileUtils;
import com.m4399.framework.BaseApplication;
import com.m4399.framework.swapper.interfaces.IHttpUserAgent;
import com.m4399.framework.swapper.interfaces.IServerHostManager;
import com.m4399.framework.swapper.interfaces.IStartupConfig;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.wujilin.doorbell.Doorbell;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * sInstance and sContext are set at the start of onCreate, so every static helper below assumes
 * onCreate has already run in this process.
 */
public class Biule extends BaseApplication {
    private static Biule sInstance;
    private static Context sContext;

    /**
     * Compared with the running process name to detect the picture-detail process, which gets the
     * same init and login as the main process.
     */
    private static final String sPictureDetailProcessName = "com.m4399.biule:picture.detail.PictureDetailActivity";
    /**
     * checkLaunchPermissions walks this array in order, and OpenImManager.init and login wait
     * until every entry is granted.
     */
    public static final String[] REQUIRED_LAUNCH_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Assigned only in init, so it stays null in processes that skip init; watch checks for that
     * before use.
     */
    private RefWatcher mRefWatcher;
    private static boolean sInMainProcess;
    private static boolean sInPictureDetailProcess;
    /**
     * Holds the result of the latest checkLaunchPermissions call; initWhenGranted later forces it
     * to true.
     */
    private static boolean sLaunchPermissionsGranted;
    /**
     * Filled by checkLaunchPermissions with each missing permission. As a set, it holds each name
     * once even when the check runs several times; callers remove names as they are granted.
     */
    private Set<String> mDeniedLaunchPermissions = new HashSet<>(REQUIRED_LAUNCH_PERMISSIONS.length);

    {
        // An instance initializer runs while the object is constructed, before onCreate, so these
        // share-platform keys are registered before UMShareAPI.get is called.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance is stored first because checkLaunchPermissions, called later in
        // onCreate, reaches it through getInstance.
        sInstance = this;
        sContext = getApplicationContext();

        // Both flags come from the current process name; a process matching neither skips init and
        // login below.
        sInMainProcess = AppUtils.isProcess(this, "com.m4399.biule");
        sInPictureDetailProcess = AppUtils.isProcess(this, sPictureDetailProcessName);

        // 初始化阿里多媒体
        SysUtil.setApplication(this);

        // 友盟分享Sdk初始化
        Config.DEBUG = false;
        Config.isNeedAuth = true;
        UMShareAPI.get(this);

        // 阿里意见反馈
        FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY");

        // 初始化 FileDownloader
        FileDownloader.init(getApplicationContext());

        // 仅在主进程或图片查看器进行初始化
        if (sInMainProcess || sInPictureDetailProcess) {
            // init registers this object on the event buses, so the onEvent handlers below only
            // run in these two processes.
            init();
        }
        // The permission check runs in every process and stores its result. When it fails,
        // OpenImManager.init and login are left to initWhenGranted.
        if (checkLaunchPermissions()) {
            OpenImManager.init(this);
            // 仅在主进程或图片查看器进行登录
            if (sInMainProcess || sInPictureDetailProcess) {
                login();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, in attachBaseContext, because that runs before
        // onCreate and before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    /**
     * Returns true when the SDK level needs no runtime check. Otherwise it returns true only if
     * every launch permission is granted. The loop never stops early, so each missing permission
     * is added to the denied set. For example, with storage granted but phone state denied, it
     * returns false and the set holds only READ_PHONE_STATE.
     */
    public static boolean checkLaunchPermissions() {
        boolean granted = true;

        if (!SdkVersionUtils.isPermissionCheckRequired()) {
            granted = true;
        } else {
            for (String launchPermission : REQUIRED_LAUNCH_PERMISSIONS) {
                int status = ContextCompat.checkSelfPermission(getInstance(), launchPermission);
                if (status != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    getInstance().addDeniedLaunchPermission(launchPermission);
                }
            }
        }

        // Stored so isLaunchPermissionsGranted can answer without querying the permissions again.
        sLaunchPermissionsGranted = granted;

        return granted;
    }

    public static boolean inMainProcess() {
        return sInMainProcess;
    }

    public static boolean isLaunchPermissionsGranted() {
        return sLaunchPermissionsGranted;
    }

    /**
     * Called from onCreate only in the main and picture-detail processes, so the leak watcher, the
     * log tree and the bus registration exist only there.
     */
    protected void init() {
        // leakcanary
        mRefWatcher = LeakCanary.install(this);

        // Log init
        initLog();

        // event bus
        registerEventBus();

        // setup doorbell
        Doorbell.setDefaultTransition(R.anim.app_incoming_left, R.anim.app_outgoing_left);
    }

    /**
     * After this, the onEvent and onEventMainThread methods of this class receive events from both
     * buses.
     */
    private void registerEventBus() {
        Buses.getMainBus().register(this);
        Buses.getSecondaryBus().register(this);
    }

    private void addDeniedLaunchPermission(String permission) {
        mDeniedLaunchPermissions.add(permission);
    }

    public void removeDeniedLaunchPermission(String permission) {
        mDeniedLaunchPermissions.remove(permission);
    }

    /**
     * Returns a new array, so later changes to the set do not show up in an array already
     * returned.
     */
    public String[] getDeniedLaunchPermissions() {
        return mDeniedLaunchPermissions.toArray(new String[mDeniedLaunchPermissions.size()]);
    }

    private void initLog() {
        Timber.plant(new UmengLogTree());
    }

    @Override
    public IHttpUserAgent getHttpAgent() {
        return new UserAgentProvider();
    }

    @Override
    public IStartupConfig getStartupConfig() {
        return StartupConfig.getInstance();
    }

    @Override
    public String getRootPath() {
        return "/4399BXYK";
    }

    @Override
    public IServerHostManager getServerHostManager() {
        return ApiHostManager.getInstance();
    }

    /**
     * Returns at once if the user is already initialised or the signin-remind flag is set. The
     * flag is set before the request is sent, which marks a login as in flight. The request is
     * built from the stored user id, token and device id and is retried once on error. On first
     * success it stores the user, refreshes the splash-ad cache and upgrade state, and posts the
     * activity info. handleLoginFailure, called from onFinish, clears the flag again and posts a
     * CancelableFlag carrying the request's success.
     */
    public void login() {
        final UserManager userManager = UserManager.getInstance();
        // This guard stops repeated triggers, such as several network-change events, from starting
        // overlapping logins.
        if (userManager.isInitialized() || userManager.isSigninRemind()) {
            return;
        }

        // 重设置signinRemind
        userManager.setSigninRemind(true);

        int uid = userManager.getUserId();
        String token = userManager.getToken();
        String clientId = userManager.getDeviceId();
        LoginRequest request = new LoginRequest(uid, token, clientId);
        ApiManager.<LoginRequest>requestWithAuth(request, true)
                .retry(1)
                .subscribe(new ApiSubscriber<LoginRequest>() {
                    @Override
                    public void onSuccessFirst(LoginRequest result) {
                        handleLoginSuccess(result);
                    }

                    @Override
                    public void onFinish(LoginRequest result) {
                        handleLoginFailure(result);
                    }

                    public void handleLoginSuccess(LoginRequest result) {
                        UserInfo userInfo = result.getUserInfo();
                        userManager.login(userInfo);

                        handleAdModel(result.getAdInfo());
                        UpgradeManager.getInstance().updateUpgradeState(result.getVersionCode());

                        // 通过eventbus发送活动广告信息
                        Buses.postStickyToSecondaryBus(result.getActivityInfo());
                    }

                    public void handleLoginFailure(LoginRequest result) {
                        // 不成功再登入
                        userManager.setSigninRemind(false);

                        // Sticky for the same reason: late subscribers on the main bus still see
                        // the login outcome.
                        Buses.postStickyToMainBus(new CancelableFlag(result.isSuccess()));
                    }
                });
    }

    /**
     * Keeps the cached splash ad in step with the ad returned by login. With no image, all four
     * splash keys are removed. With an image, the show count is reset to 0 and a download starts,
     * but only if the cached file is gone or the cached URL differs. For example, if the URL
     * matches and the file exists, nothing changes and the count keeps its value.
     */
    private void handleAdModel(SplashAd splashAd) {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        if (!splashAd.hasImage()) {
            // 原来有，但是现在没有。保存在本地的元素清除掉
            prefs.edit()
                    .remove("splash.ad.times")
                    .remove("splash.ad.photo")
                    .remove("splash.ad.last.show")
                    .remove("splash.ad.photo.filepath")
                    .apply();
        } else {
            // 对比缓存的广告，相同则不下载
            String cachedFilepath = prefs.getString("splash.ad.photo.filepath");
            String cachedAdImageUrl = prefs.getString("splash.ad.photo");
            // 没有下载或者不相同的前提下进行下载
            if (!FileUtils.exists(cachedFilepath) || !cachedAdImageUrl.equals(splashAd.getImgUrl())) {
                // 重置显示次数
                prefs.putInt("splash.ad.times", 0);
                // 异步下载广告照片
                downloadAdPhoto(splashAd.getImgUrl());
            }
        }
    }

    /**
     * Loads the resolved URL as a bitmap sized to the screen. The bitmap is saved to a path built
     * from the Glide photo cache directory, "splash_ad" and the URL's file name, and the URL and
     * path are written to preferences only after the save. The unresolved URL is stored, which is
     * the form handleAdModel compares against.
     */
    public void downloadAdPhoto(final String url) {
        final PreferenceHelper prefs = PreferenceHelper.getInstance();
        final String cacheDir = Glide.getPhotoCacheDir(this).getAbsolutePath();
        final String fileName = FileHelper.getFileName(url);
        String resolvedUrl = ApiEnvironment.resolveUrl(url);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Glide.with(this)
                .load(resolvedUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(displayMetrics.widthPixels, displayMetrics.heightPixels) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        saveAdPhoto(resource, glideAnimation);
                    }

                    public void saveAdPhoto(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        String filepath = FileHelper.buildFilePath(cacheDir, "splash_ad", fileName);
                        BitmapLoader.saveBitmap(resource, filepath);
                        prefs.edit()
                                .putString("splash.ad.photo", url)
                                .putString("splash.ad.photo.filepath", filepath)
                                .apply();
                    }
                });
    }

    /**
     * Sends the request only for an initialised user. On first success the notice is posted sticky
     * to the secondary bus, so subscribers that register later get the latest value.
     */
    public void getUnreadCount() {
        if (UserManager.getInstance().isInitialized()) {
            // Send request.
            ApiManager.request(new NoticeRequest())
                    .subscribe(new ApiSubscriber<NoticeRequest>() {
                        @Override
                        public void onSuccessFirst(NoticeRequest result) {
                            handleNotice(result);
                        }

                        public void handleNotice(NoticeRequest result) {
                            // Send total count
                            Buses.postStickyToSecondaryBus(result.getNotice());
                        }
                    });
        }
    }

    /**
     * Takes a post request from the bus on the main thread and sends it with auth. On success it
     * shows a toast, deletes the draft and posts JokePostedEvent with the new id. When a failure
     * message arrives, it is formatted into the failure toast and DraftConfirmEvent(false) is
     * posted.
     */
    public void onEventMainThread(JokePostRequest event) {
        // Send request.
        ApiManager.<JokePostRequest>requestWithAuth(event, true)
                .subscribe(new ApiSubscriber<JokePostRequest>() {
                    @Override
                    public void onSuccessFirst(JokePostRequest result) {
                        handleSuccess(result);
                    }

                    @Override
                    public void onFailureFirst(JokePostRequest result) {
                        handleError(result);
                    }

                    public void handleSuccess(JokePostRequest result) {
                        Biule.showShortToast(R.string.joke_post_success);

                        // 删除发布草稿信息，并发送发布成功事件
                        int jokeId = result.getJokeId();
                        // The draft is deleted only after the server accepts the post, so a failed
                        // post keeps it.
                        cleanJokePostTable();
                        Buses.postToSecondaryBus(JokePostedEvent.create(jokeId));
                    }

                    public void handleError(JokePostRequest result) {

                    }

                    @Override
                    public void onFailureMessage(String message) {
                        Biule.showShortToast(R.string.joke_post_failure, message);
                        Buses.postToSecondaryBus(new DraftConfirmEvent(false));
                    }
                });
    }

    /**
     * Maps a throwable to a message resource: unknown host, socket timeout and any other
     * SocketException each get their own string, and everything else gets the image-download
     * failure text. For example, a ConnectException is a SocketException and yields http_code_3.
     */
    public static int toFailureMessage(Throwable throwable) {
        return (throwable instanceof UnknownHostException)
                ? R.string.http_code_0
                : (throwable instanceof SocketTimeoutException)
                ? R.string.http_code_2
                : (throwable instanceof SocketException)
                ? R.string.http_code_3
                : R.string.image_download_failure;
    }

    /**
     * This and the next two checks test one package name each. When the package is missing they
     * show a toast and return false, so the caller need not show its own message.
     */
    public static boolean isQqInstalled() {
        boolean isQqInstalled = true;
        if (!AppUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
            showShortToast(R.string.qq_uninstalled);
            isQqInstalled = false;
        }
        return isQqInstalled;
    }

    public static boolean isWechatInstalled() {
        boolean isWechatInstalled = true;
        if (!AppUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
            showShortToast(R.string.wechat_uninstalled);
            isWechatInstalled = false;
        }
        return isWechatInstalled;
    }

    public static boolean isWeiboInstalled() {
        boolean isWeiboInstalled = true;
        if (!AppUtils.isAppInstalled(getContext(), "com.sina.weibo")) {
            showShortToast(R.string.weibo_uninstalled);
            isWeiboInstalled = false;
        }
        return isWeiboInstalled;
    }

    /**
     * 草稿已上传，删除草稿
     */
    public void cleanJokePostTable() {
        // Deletes from the joke_post table. On success it removes any sticky DraftConfirmEvent
        // from the secondary bus, or creates one if there is none. It then sets saveDraft to true
        // and posts the event again as non-sticky, so it is delivered once.
        SqlExecutor.query(new SqlDelete("joke_post"))
                .subscribe(new SqlResultSubscriber<SqlDelete>() {
                    @Override
                    public void onSuccess(SqlDelete result) {
                        DraftConfirmEvent event = Buses.removeStickyFromSecondaryBus(DraftConfirmEvent.class);
                        if (event == null) {
                            event = new DraftConfirmEvent(true);
                        }
                        event.setSaveDraft(true);
                        Buses.postToSecondaryBus(event);
                    }
                });
    }

    public void onEventMainThread(JokePostDraftRecord event) {
    }

    /**
     * Mode 0 reads the stored traffic_save preference (default true) and the current network. Mode
     * 1 takes the saving flag from the event and reads the current network. Mode 2 takes the
     * network flags from the event. The result goes to ApiEnvironment.useHighQualityImage. Any
     * other mode leaves both flags false and the type as none, so high quality is off and no toast
     * is shown.
     */
    public void onEvent(SettingsChangeEvent event) {
        boolean saveModeAble = false;
        boolean isMobile = false;
        NetworkType networkType = NetworkType.none();
        switch (event.getMode()) {
            case 0: {
                saveModeAble = PreferenceHelper.getInstance().getBoolean("traffic_save", true);
                networkType = NetworkMonitor.getNetworkType();
                isMobile = networkType.isWifi();
                break;
            }
            case 1: {
                saveModeAble = event.isTrafficSave();
                networkType = NetworkMonitor.getNetworkType();
                isMobile = networkType.isWifi();
                break;
            }
            case 2: {
                saveModeAble = PreferenceHelper.getInstance().getBoolean("traffic_save", true);
                networkType = event.isMobile() ? NetworkType.mobile() : networkType;
                isMobile = event.isWifi();
                break;
            }
            default: {
                break;
            }
        }

        ApiEnvironment.useHighQualityImage = saveModeAble && !isMobile;

        // In mode 2 with the mobile flag false, networkType stays none, so no toast is shown.
        if (networkType.isMobile() && !ApiEnvironment.useHighQualityImage) {
            Biule.showShortToast(R.string.using_mobile_network_tip);
        }
    }

    /**
     * Reports the stored client id after a platform authorisation succeeds. It calls the
     * UpdateCidRequest handler directly instead of going through a bus, and a missing or empty id
     * sends nothing.
     */
    public void onEvent(AuthorizeSuccessEvent event) {
        // 平台授权成功后开始上报cid
        String clientId = PreferenceHelper.getInstance().getString("client_id");
        if (!TextUtils.isEmpty(clientId)) {
            String token = UserManager.getInstance().getUserInfo().getToken();
            onEvent(new UpdateCidRequest(clientId, token));
        }
    }

    /**
     * On success, the client id carried by the request is written back to client_id.
     */
    public void onEvent(UpdateCidRequest event) {
        ApiManager.<UpdateCidRequest>request(event)
                .subscribe(new ApiSubscriber<UpdateCidRequest>() {
                    @Override
                    public void onSuccessFirst(UpdateCidRequest result) {
                        handleResult(result);
                    }

                    public void handleResult(UpdateCidRequest result) {
                        // 本地记录已经发送成功
                        PreferenceHelper.getInstance().putString("client_id", result.getClientId());
                    }
                });
    }

    /**
     * 网络可用时检测是否需要登录
     */
    public void onEvent(NetworkType type) {
        // Any network type except none triggers login, which itself returns early when the user is
        // logged in or a login is in flight.
        if (!type.isNone()) {
            login();
        }
    }

    public static Biule getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The cast is unchecked: T is taken from the caller's expected type, so a mismatch throws
     * ClassCastException where the result is assigned.
     */
    public static <T extends Object> T getSysService(String name) {
        return (T) getContext().getSystemService(name);
    }

    public static void showShortToast(String message) {
        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int resId) {
        Toast.makeText(sContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int resId, Object... arguments) {
        // resId 0 makes getStringResource return null instead of looking up a resource.
        String message = getStringResource(resId, arguments);
        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(sContext, message, Toast.LENGTH_LONG).show();
    }

    public static int getStringIdentifier(String name) {
        return getResourceIdentifier(name, "string");
    }

    public static void showLongToast(int resId) {
        Toast.makeText(sContext, resId, Toast.LENGTH_LONG).show();
    }

    public static String getStringResource(int resId) {
        // The cast makes formatArgs itself null, not an array holding null, so the overload below
        // takes the plain getString branch.
        return getStringResource(resId, (Object[]) null);
    }

    public static int getDrawableIdentifier(String name) {
        return getResourceIdentifier(name, "drawable");
    }

    public static int getColorValue(String name) {
        return getColorResource(getColorId(name));
    }

    public static int getColorId(String name) {
        return getResourceIdentifier(name, "color");
    }

    /**
     * Finds a resource id by name and type in this app's package. A null or empty name returns 0
     * without a lookup, and getIdentifier also returns 0 when no resource matches.
     */
    public static int getResourceIdentifier(String name, String defType) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return getContext().getResources().getIdentifier(name, defType, getContext().getPackageName());
    }

    public static String getStringResource(int resId, Object... formatArgs) {
        Context context = getContext();
        // Returns null for id 0, the value getResourceIdentifier gives for an empty or unknown
        // name.
        if (resId == 0) {
            return null;
        }

        return (formatArgs == null) ? context.getString(resId) : context.getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        Context context = getContext();
        return context.getResources().getStringArray(resId);
    }

    public static int getColorResource(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static ColorStateList getColorStateListResource(int resId) {
        return ContextCompat.getColorStateList(getContext(), resId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getContext().getResources().getDisplayMetrics();
    }

    public static <T> T inflate(@LayoutRes int resId) {
        return inflate(resId, null, false);
    }

    public static <T> T inflate(@LayoutRes int resId, @Nullable ViewGroup root) {
        // attachToRoot follows whether a root was given, so passing a root attaches the new view
        // to it.
        return inflate(resId, root, root != null);
    }

    public static <T> T inflate(@LayoutRes int resId, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast to T is unchecked. With attachToRoot true, LayoutInflater returns the root
        // rather than the inflated layout.
        return (T) LayoutInflater.from(getContext()).inflate(resId, root, attachToRoot);
    }

    public static void watch(Object object) {
        Biule application = Biule.getInstance();
        // The watcher is null in processes where init did not run, and then nothing is watched.
        if (application.mRefWatcher != null) {
            application.mRefWatcher.watch(object);
        }
    }

    public static AlertDialog.Builder newAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.AlertDialog);
    }

    public static void showAlertDialog(final AlertDialog dialog) {
        if (dialog != null) {
            // The negative button only exists once the dialog is shown, so its text colour is set
            // in the show listener rather than before show.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setTextColor(getColorResource(R.color.font));
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * The negative button has no listener and only dismisses the dialog; only the positive button
     * runs the given listener.
     */
    public static void showDeleteConfirmDialog(Context context, int messageId, DialogInterface.OnClickListener listener) {
        Biule.newAlertDialogBuilder(context)
                .setMessage(messageId)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yum, listener)
                .create()
                .show();
    }

    /**
     * Completes the startup steps onCreate skipped when permissions were missing. The device id is
     * refreshed first because login reads it for its request; OpenImManager.init and login follow,
     * and the permission flag is set last. Unlike onCreate, this method does not check which
     * process it is in.
     */
    public static void initWhenGranted() {
        UserManager.getInstance().refreshDeviceId();
        OpenImManager.init(getInstance());
        getInstance().login();
        sLaunchPermissionsGranted = true;
    }
}
