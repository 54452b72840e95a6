/*
 * Implements the app's Router by turning each navigation, login or share request into a screen
 * launch or third-party call on one Starter. Each method reads the Starter through getStarter, and
 * the ones that need a real Activity reach it through getActivity. Share paths first check that
 * the target platform app is installed, show a toast, then hand a ShareAction to the Umeng SDK.
 * The static members provide a shared no-op proxy router and a way to get a router's Starter back.
 */
package com.m4399.biule.route;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseActivity;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.assistant.AssistantActivity;
import com.m4399.biule.module.app.collection.CollectionActivity;
import com.m4399.biule.module.app.feedback.FeedbackActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.search.SearchActivity;
import com.m4399.biule.module.app.welcome.WelcomeActivity;
import com.m4399.biule.module.base.image.FileDownloadSubscribe;
import com.m4399.biule.module.base.image.crop.ImageCropActivity;
import com.m4399.biule.module.base.image.viewer.SaveImageOnSubscribe;
import com.m4399.biule.module.emotion.EmotionItemModel;
import com.m4399.biule.module.emotion.action.EmotionActionFragment;
import com.m4399.biule.module.emotion.category.EmotionCategoryActivity;
import com.m4399.biule.module.emotion.pack.detail.PackDetailActivity;
import com.m4399.biule.module.emotion.search.EmotionSearchActivity;
import com.m4399.biule.module.faction.hall.task.TaskActivity;
import com.m4399.biule.module.im.chat.PrivateChatActivity;
import com.m4399.biule.module.im.conversation.ConversationActivity;
import com.m4399.biule.module.joke.category.CategoryActivity;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.joke.funny.FunnyJokeActivity;
import com.m4399.biule.module.joke.post.JokePostActivity;
import com.m4399.biule.module.joke.review.ReviewActivity;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.module.message.funny.FunnyActivity;
import com.m4399.biule.module.message.newfan.NewFanActivity;
import com.m4399.biule.module.settings.SettingsActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.avatar.AvatarActivity;
import com.m4399.biule.module.user.gamebox.GameboxFriendsActivity;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.home.comment.CommentActivity;
import com.m4399.biule.module.user.home.comment.MyCommentActivity;
import com.m4399.biule.module.user.home.fan.FanActivity;
import com.m4399.biule.module.user.home.follow.FollowActivity;
import com.m4399.biule.module.user.individuation.IndividuationActivity;
import com.m4399.biule.module.user.individuation.pendant.Pendant;
import com.m4399.biule.module.user.individuation.pendant.PendantActivity;
import com.m4399.biule.module.user.individuation.pendant.preview.PreviewActivity;
import com.m4399.biule.module.user.profile.avatar.AvatarUploadFragment;
import com.m4399.biule.module.user.profile.login.LoginWayActivity;
import com.m4399.biule.module.user.profile.nickname.NicknameEditActivity;
import com.m4399.biule.module.user.profile.signature.SignatureEditActivity;
import com.m4399.biule.module.user.signin.SignInActivity;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.NetworkMonitor;
import com.m4399.biule.thirdparty.ShareInfo;
import com.m4399.biule.thirdparty.ShareResultListener;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 统一的路由接口
 */
public class AppRouter implements Router {
    /**
     * Shared by every AppRouter, built once on the first proxyFor call for a getRouter method and
     * then reused.
     */
    private static Router proxyRouter;
    /**
     * May be null when create was given null; getStarter covers that case, so read it through
     * getStarter rather than directly.
     */
    private Starter starter;
    /**
     * One listener shared by every shareImage call; shareLink uses the caller's listener instead.
     */
    private static final UMShareListener shareListener = new ShareResultListener();

    /**
     * Returns Starters.STARTER_NULL when no Starter was given, so callers never get null and can
     * chain calls directly.
     */
    public Starter getStarter() {
        return starter == null ? Starters.STARTER_NULL : starter;
    }

    /**
     * Private so instances come only from create.
     */
    private AppRouter(Starter starter) {
        this.starter = starter;
    }

    public static Router create(Starter starter) {
        return new AppRouter(starter);
    }

    /**
     * Returns the no-op router only when the method is named getRouter, and null for any other
     * method. The proxy's handler returns null for every call, so calling its void methods does
     * nothing.
     */
    public static Router proxyFor(Method method) {
        if ("getRouter".equals(method.getName())) {
            if (proxyRouter == null) {
                proxyRouter = (Router) Proxy.newProxyInstance(Router.class.getClassLoader(), new Class[]{Router.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        return null;
                    }
                });
            }
            return proxyRouter;
        }
        return null;
    }

    /**
     * The router must be an AppRouter, because the cast throws ClassCastException for any other
     * Router, including the proxy from proxyFor.
     */
    public static Starter starterOf(Router router) {
        return ((AppRouter) router).getStarter();
    }

    //===========================================
    //          Starting Activity
    //===========================================

    @Override
    public void startMain() {
        // Stays null when there is no activity or intent, so the main or welcome screen starts
        // with no follow-up target.
        Intent target = null;
        if (getActivity() != null && getActivity().getIntent() != null) {
            target = getActivity().getIntent().getParcelableExtra("com.m4399.biule.extra.TARGET_SCREEN");
        }
        // Only the presence of the welcome key is checked, not its value. The first launch writes
        // it and shows WelcomeActivity, and every later launch goes straight to MainActivity. Both
        // paths pass the same target.
        PreferenceHelper helper = PreferenceHelper.getInstance();
        if (helper.hasKey("welcome")) {
            MainActivity.start(target, getStarter());
        } else {
            helper.putBoolean("welcome", true);
            WelcomeActivity.start(getStarter(), target);
        }
    }

    @Override
    public void startSearch() {
        // The int selects the search page: 0 here, 1 in startSearchUserPage and 2 in
        // startSearchEmotionPage.
        SearchActivity.start(0, getStarter());
    }

    @Override
    public void startSearchUserPage() {
        SearchActivity.start(1, getStarter());
    }

    @Override
    public void startSearchEmotionPage() {
        SearchActivity.start(2, getStarter());
    }

    @Override
    public void startJokePost() {
        JokePostActivity.start(getStarter());
    }

    @Override
    public void startJokePost(String presetRichText) {
        JokePostActivity.start(presetRichText, getStarter());
    }

    @Override
    public void startJokeReview() {
        ReviewActivity.start(getStarter());
    }

    @Override
    public void startConversation() {
        ConversationActivity.start(getStarter());
    }

    @Override
    public void startPrivateChat(int userId, String nickname) {
        // The app's numeric user id is first converted by OpenImManager.toUserId into the id form
        // the chat screen expects.
        PrivateChatActivity.start(getStarter(), OpenImManager.toUserId(userId), nickname);
    }

    @Override
    public void startCollectionJokePage() {
        CollectionActivity.start(0, getStarter());
    }

    @Override
    public void startNicknameEdit() {
        // Pre-fills the editor with the signed-in user's current nickname from UserManager.
        NicknameEditActivity.open(UserManager.getInstance().getUserInfo()
                .getNickname(), getStarter());
    }

    @Override
    public void startSignatureEdit() {
        // Pre-fills the editor with the user's signature, or the default text when there is none.
        SignatureEditActivity.open(UserManager.getInstance().getUserInfo().getSignatureOrDefault(), getStarter());
    }

    @Override
    public void startUserHome() {
        HomeActivity.start(getStarter());
    }

    @Override
    public void startUserHome(int userId) {
        HomeActivity.start(userId, getStarter());
    }

    @Override
    public void startGameboxFriends(int friendCount) {
        // The friend count travels as an intent extra under the USER_GAMEBOX_FRIEND_COUNT key.
        Doorbell.with(getStarter()).start(GameboxFriendsActivity.class)
                .extra("com.m4399.biule.extra.USER_GAMEBOX_FRIEND_COUNT", friendCount).ring();
    }

    @Override
    public void startLoginWay() {
        Doorbell.with(getStarter()).start(LoginWayActivity.class).ring();
    }

    @Override
    public void showViewCollectionGuide() {
        // Needs a live activity for the dialog; the button has no listener, so it only dismisses.
        Biule.newAlertDialogBuilder(getActivity())
                .setTitle(R.string.collection_success)
                .setView(R.layout.app_dialog_collection_success)
                .setPositiveButton(R.string.i_know, null)
                .show();
    }

    @Override
    public void startFunnyJoke() {
        // The launch passes through SchemeRouter.LOGIN_DOOR, so it is gated by that door.
        Doorbell.with(getStarter()).start(FunnyJokeActivity.class).door(SchemeRouter.LOGIN_DOOR).ring();
    }

    @Override
    public void startAppSettingsDetail() {
        SchemeRouter.openAppSettings(getStarter());
    }

    @Override
    public void startGallery() {
        SchemeRouter.pickImage(getStarter(), 1);
    }

    @Override
    public void startGallery(int requestCode) {
        SchemeRouter.pickImage(getStarter(), requestCode);
    }

    @Override
    public void startGalleryIfLogin(int requestCode) {
        // The gallery opens only when ringing LOGIN_DOOR returns true; otherwise nothing is
        // started here.
        if (Doorbell.ring(SchemeRouter.LOGIN_DOOR)) {
            startGallery(requestCode);
        }
    }

    @Override
    public void startFollow() {
        FollowActivity.start(getStarter());
    }

    @Override
    public void startFan(String nickname) {
        FanActivity.start(getStarter(), nickname);
    }

    @Override
    public void startFunnyMessage() {
        FunnyActivity.start(getStarter());
    }

    @Override
    public void startMyCommentActivity(int userId) {
        MyCommentActivity.start(getStarter(), userId);
    }

    @Override
    public void startNewFanMessage() {
        NewFanActivity.start(getStarter());
    }

    @Override
    public void startJokeTagDetail(int contentTagId) {
        DetailActivity.start(contentTagId, getStarter());
    }

    @Override
    public void startSeries() {
        CategoryActivity.start(getStarter(), -3);
    }

    @Override
    public void authLogin(SHARE_MEDIA platform, UMAuthListener authListener) {
        // When the platform app is missing, this returns with no toast and no callback to
        // authListener.
        if (isPlatformInstalled(platform)) {
            Biule.showShortToast(R.string.login_starting_and_waiting);
            Activity activity = getActivity();
            // The Activity is needed both to get the UMShareAPI instance and for the auth call
            // itself.
            UMShareAPI.get(activity).getPlatformInfo(activity, platform, authListener);
        }
    }

    @Override
    public void authLoginGamebox() {
        Intent intent = new Intent("com.m4399.gamecenter.action.OAUTH");
        PackageManager packageManager = Biule.getContext().getPackageManager();
        // Resolving the OAUTH action shows whether any installed app can handle it; an empty list
        // means none can, so the user gets a toast instead of a failed launch.
        List resolveList = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        if (resolveList.size() == 0) {
            Biule.showShortToast(R.string.gamecenter_uninstalled);
        } else {
            Biule.showShortToast(R.string.login_starting_and_waiting);
            intent.putExtra("client_id", "YOUR_GAMEBOX_CLIENT_ID");
            intent.putExtra("game_id", 0);
            // Started with request code 6, so the result comes back to the launching screen under
            // that code.
            Doorbell.with(getStarter()).start(intent).requestCode(6).ring();
        }
    }

    @Override
    public void shareLink(ShareInfo shareInfo, UMShareListener listener) {
        if (isPlatformInstalled(shareInfo.getPlatform())) {
            Biule.showShortToast(R.string.share_starting_and_waiting);
            // Must run before the fields are read below, so empty title, content or image URL are
            // replaced first. It changes the caller's ShareInfo.
            fillShareDefaults(shareInfo);

            Activity activity = getActivity();
            // The link shared is the image URL field, which fillShareDefaults sets to the web URL
            // when it is empty.
            UMWeb target = new UMWeb(shareInfo.getImageUrl());
            UMImage thumb;
            if (shareInfo.hasTargetUrl()) {
                // With a target URL, the thumbnail comes from that URL with the ~350x350 suffix
                // added by ApiEnvironment. Without one, the bundled default share image is used.
                String targetImage = ApiEnvironment.appendSuffix(shareInfo.getTargetUrl(), "~350x350");
                thumb = new UMImage(activity, targetImage);
            } else {
                thumb = new UMImage(activity, R.drawable.app_img_share_image_default);
            }
            target.setThumb(thumb);
            target.setTitle(shareInfo.getTitle());
            target.setDescription(shareInfo.getContent());

            // The result goes to the caller's listener, not the shared shareListener.
            new ShareAction(activity)
                    .setCallback(listener)
                    .setPlatform(shareInfo.getPlatform())
                    .withMedia(target)
                    .share();
        }
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so either one gets the default.
     * Fields that already have text are left as they are.
     */
    private void fillShareDefaults(ShareInfo shareInfo) {
        if (TextUtils.isEmpty(shareInfo.getTitle())) {
            shareInfo.setTitle(Biule.getStringResource(R.string.share_title));
        }

        if (TextUtils.isEmpty(shareInfo.getContent())) {
            shareInfo.setContent(Biule.getStringResource(R.string.share_content_default));
        }

        if (TextUtils.isEmpty(shareInfo.getImageUrl())) {
            shareInfo.setImageUrl(ApiEnvironment.getEnvConfig().getWebUrl());
        }
    }

    /**
     * Can be whatever the Starter returns, which depends on the Starter in use.
     */
    private Activity getActivity() {
        return getStarter().getActivity();
    }

    @Override
    public void exit() {
        getStarter().exit();
    }

    /**
     * Maps each platform to its installed-app check: Weibo for SINA, WeChat for WEIXIN and
     * WEIXIN_CIRCLE, QQ for QQ and QZONE. Any other platform is treated as installed.
     */
    private boolean isPlatformInstalled(SHARE_MEDIA platform) {
        switch (platform) {
            case SINA:
                return Biule.isWeiboInstalled();
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return Biule.isWechatInstalled();
            case QQ:
            case QZONE:
                return Biule.isQqInstalled();
            default:
                return true;
        }
    }

    /**
     * Unlike shareLink, this sends only an image and always reports to the shared shareListener.
     */
    private void shareImage(SHARE_MEDIA platform, String shareUrl, boolean isGif) {
        if (isPlatformInstalled(platform)) {
            Biule.showShortToast(R.string.share_starting_and_waiting);
            ShareAction action = new ShareAction(getActivity())
                    .setPlatform(platform)
                    .setCallback(shareListener);

            // A WeChat GIF breaks out after attaching a UMImage, while a non-GIF WeChat share
            // falls through into default and attaches the same kind of UMImage. So every platform
            // ends with a single UMImage of shareUrl.
            switch (platform) {
                case WEIXIN:
                    if (isGif) {
                        UMImage media = new UMImage(getActivity(), shareUrl);
                        action.withMedia(media);
                        break;
                    }
                default: {
                    UMImage media = new UMImage(getActivity(), shareUrl);
                    action.withMedia(media);
                }
            }

            action.share();
        }
    }

    @Override
    public void shareImageToQq(String imageUrl) {
        // QQ shares skip the network check that the WeChat path makes.
        shareImage(SHARE_MEDIA.QQ, imageUrl, false);
    }

    @Override
    public void shareImageToWechat(String imageUrl, boolean isGif) {
        // With no network, only the http_code_0 toast is shown and no share is attempted.
        if (NetworkMonitor.getNetworkType().isNone()) {
            Biule.showShortToast(R.string.http_code_0);
        } else {
            shareImage(SHARE_MEDIA.WEIXIN, imageUrl, isGif);
        }
    }

    @Override
    public Observable<String> downloadImage(final String url, final String directory) {
        // Nothing runs until someone subscribes. The download emits a File, which flatMap turns
        // into the save step's output strings. Only the save step is given Schedulers.io and
        // main-thread delivery here, so the download itself runs on whatever thread the subscriber
        // chooses.
        return Observable.create(new FileDownloadSubscribe(url))
                .flatMap(new Func1<File, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(File file) {
                        // Gets the original url, the downloaded file and the target directory.
                        return Observable.create(new SaveImageOnSubscribe(url, file, directory))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    @Override
    public void startAvatar() {
        AvatarActivity.start(getStarter());
    }

    @Override
    public void startPendant() {
        PendantActivity.start(getStarter());
    }

    @Override
    public void startPendantPreview(Pendant pendant) {
        // Passes the chosen Pendant to the preview screen.
        PreviewActivity.start(getStarter(), pendant);
    }

    @Override
    public void startUrl(String action) {
        // Hands the raw action string to SchemeRouter along with the current Activity, rather than
        // the Starter, for it to work out where to go.
        SchemeRouter.route(getActivity(), action);
    }

    @Override
    public void startCustomization() {
        IndividuationActivity.start(getStarter());
    }

    @Override
    public void startImageCrop(Uri input) {
        ImageCropActivity.start(input, getStarter());
    }

    @Override
    public void startEmotionPackDetail(int packId) {
        // The pack id is passed as an intent extra for PackDetailActivity to read.
        Doorbell.with(getStarter()).start(PackDetailActivity.class)
                .extra("com.m4399.biule.extra.EMOTION_PACK_ID", packId)
                .ring();
    }

    @Override
    public void showEmotionAction(EmotionItemModel emotionItemModel) {
        // Shown without using this router's Starter, so it does not depend on which screen made
        // the router.
        EmotionActionFragment.show(emotionItemModel);
    }

    @Override
    public void startEmotionCategory() {
        Doorbell.with(getStarter()).start(EmotionCategoryActivity.class).ring();
    }

    @Override
    public void startEmotionSearch(String... hotKeywords) {
        // The varargs come in as a String array, so the extra is a string array, possibly empty.
        Doorbell.with(getStarter()).start(EmotionSearchActivity.class)
                .extra("com.m4399.biule.extra.EMOTION_HOT_KEYWORD", hotKeywords)
                .ring();
    }

    @Override
    public void startAssistant() {
        AssistantActivity.start(getStarter());
    }


    @Override
    public void startSettings() {
        SettingsActivity.start(getStarter());
    }

    @Override
    public void startSignIn() {
        SignInActivity.start(getStarter());
    }

    @Override
    public void startMyComment(int userId, String nickname) {
        CommentActivity.start(getStarter(), userId, nickname);
    }

    @Override
    public void startFeedback() {
        FeedbackActivity.start(getStarter());
    }

    @Override
    public void showUploadAvatarDialog(String targetAvatarPath) {
        // The current activity must be a BaseActivity or the cast throws. When there is no
        // activity, the dialog is skipped.
        BaseActivity baseActivity = ((BaseActivity) getActivity());
        if (baseActivity != null) {
            // The fragment tag fragment_task_upload_avatar lets the activity find this dialog
            // again.
            baseActivity.show(
                    AvatarUploadFragment.newInstance(targetAvatarPath),
                    "fragment_task_upload_avatar");
        }
    }

    @Override
    public void startFactionTask() {
        TaskActivity.start(getStarter());
    }

    @Override
    public void startJokeDetail(int jokeId, int commentId) {
        // Passes both ids to JokeDetailActivity together with the Starter.
        JokeDetailActivity.start(jokeId, commentId, getStarter());
    }

}
