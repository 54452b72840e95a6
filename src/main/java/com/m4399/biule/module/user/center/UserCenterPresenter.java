/*
 * Drives the user center screen. It first fills the view from the user cached in UserManager, with
 * zero counts and power, then fetches the fuller profile to fill counts, power, headgear, purfle
 * and sign-in data. The onEvent handlers redraw parts of the view when tasks, posted jokes, notice
 * summaries, pendants, sign-in, user updates or faction changes arrive. Click handlers log an
 * analytics event and route to another page. State is shared between calls: jokeCount and
 * targetUrl come from the profile response, and headgearUpdateTime comes from the latest notice
 * summary and is saved when the individuation page is opened.
 */
package com.m4399.biule.module.user.center;

import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.feedback.FeedbackPagerItem;
import com.m4399.biule.module.faction.FactionInfo;
import com.m4399.biule.module.faction.hall.task.TaskRefreshEvent;
import com.m4399.biule.module.faction.selection.FactionPlaceholder;
import com.m4399.biule.module.fight.myfight.MyFightActivity;
import com.m4399.biule.module.im.ImItem;
import com.m4399.biule.module.joke.post.JokePostedEvent;
import com.m4399.biule.module.message.NoticeSummary;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.UserUpdatedEvent;
import com.m4399.biule.module.user.home.UserInfoRequest;
import com.m4399.biule.module.user.home.joke.JokeActivity;
import com.m4399.biule.module.user.home.profile.ProfileInfo;
import com.m4399.biule.module.user.individuation.pendant.preview.PendantEvent;
import com.m4399.biule.module.user.signin.SignInUpdateEvent;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.settings.SettingsPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;

/**
 * Presents the signed-in user's own center page. The view gets placeholder data first, then async
 * profile results and bus events update it in place.
 */
public class UserCenterPresenter extends ContentPresenter<CenterContract.View, UserInfo>
        implements StickyEventRegister, CenterContract.Presenter {
    /**
     * Joke count from the last profile response, raised locally on each JokePostedEvent so the
     * shown number stays current without another request; 0 until the profile arrives.
     */
    private int jokeCount;
    /**
     * Sign-in entry URL from the profile; while it is null or empty, onSignInClick falls back to
     * the built-in sign-in page.
     */
    private String targetUrl;
    /**
     * Set time from the latest NoticeSummary; onIndividuationClick stores it as the last seen
     * time, which later hides the update dot.
     */
    private long headgearUpdateTime;

    @Override
    public void attachView(CenterContract.View viewInterface, boolean restored) {
        // Draws the cached user at once, so the page has content before any network reply.
        showView(viewInterface, restored);
    }

    @Override
    protected void notifyRefreshed(UserInfo data) {
        UserInfo userInfo = data;
        showUser(userInfo);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
    }

    @Override
    protected void loadContent() {
        // Pull-to-refresh is off on this page, so loading is started here; the view is bound by now
        // (onCreate runs before it).
        getView().setRefreshEnabled(false);
        // Runs the same refresh path that reloadData uses for later reloads.
        reloadData();
    }

    @Override
    protected void reloadData() {
        System.out.println();
        UserManager userManager = UserManager.getInstance();
        // The cached user goes through the normal result handling first; the network profile then
        // fills the rest when it returns.
        handleResult(userManager.getUserInfo());

        // 获取珍爱资料
        loadProfile();

        // 更新消息数
        Biule.getInstance().getUnreadCount();
        // 动态切换背景图片
        getView().showFactionIcon(getFactionIconName(userManager.getUserInfo().
                getFaction().getFactionId()));
    }

    /**
     * Order matters: the signature default is applied before showUser so the view never gets an
     * empty signature, and the zero counts and power stay on screen until loadProfile's reply
     * replaces them.
     */
    public void showView(CenterContract.View view, boolean viewRestored) {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        applyDefaultSignature(userInfo);
        view.showUser(userInfo);
        view.showFactionIcon(getFactionIconName(userInfo.getFaction().getFactionId()));
        view.showFaction(userInfo.getFaction().getPendantResId());
        // 数字显示 0
        getView().showCount(0, 0, 0);
        // 珍爱度显示 0
        getView().showPower(0);
        // 获取珍爱资料
        loadProfile();

        // Guide tips appear only on a fresh view, so a restored view (for example after rotation)
        // does not show a tip again.
        if (!viewRestored) {
            showGuideTips();
        }
        updateGainCode();
    }

    /**
     * At most one guide shows per call: the pendant tip first, then the follow guide on a later
     * visit. Only key presence is checked, so the stored boolean (false for the second key) has no
     * effect.
     */
    private void showGuideTips() {
        if (UserManager.getInstance().isLogined()) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
            if (!preferenceHelper.hasKey("user.center.pendant.tip.remind")) {
                getView().showPendantTip();
                preferenceHelper.putBoolean("user.center.pendant.tip.remind", true);
            } else if (!preferenceHelper.hasKey("user.center.gameboxFriendsGuide")) {
                getView().showFollowGuide();
                preferenceHelper.putBoolean("user.center.gameboxFriendsGuide", false);
            }
        }
    }

    /**
     * Keeps the signature non-empty: an empty value from getSignatureOrDefault is replaced by the
     * default string resource, and any other value is written back unchanged.
     */
    private void applyDefaultSignature(UserInfo userInfo) {
        final String signature = userInfo.getSignatureOrDefault();
        if (TextUtils.isEmpty(signature)) {
            userInfo.setSignature(Biule.getStringResource(R.string.signature_default));
        } else {
            userInfo.setSignature(signature);
        }
    }

    private void updateGainCode() {
        int factionId = UserManager.getInstance().getFactionId();
        // A faction id of 0 means no faction has been joined, the same case in which
        // openFactionHall routes to faction selection; only then is the gain code entry shown.
        getView().showGainCode(factionId == 0);
    }

    protected void showUser(UserInfo userInfo) {
        getView().showUser(userInfo);
    }

    /**
     * Requests the profile of the current user id with auth. On success it caches jokeCount and
     * targetUrl, writes faction, faction total and sign-in info into UserManager, then updates the
     * view. On failure the headgear is hidden.
     */
    private void loadProfile() {
        int userId = UserManager.getInstance().getUserInfo().getUserId();
        UserInfoRequest userInfoRequest = new UserInfoRequest(userId);
        ApiManager.requestWithAuth(userInfoRequest, true).subscribe(new ApiSubscriber<UserInfoRequest>() {
            @Override
            public void onFinish(UserInfoRequest request) {
                ProfileInfo profileInfo = request.getProfile();

                // Both values are cached for later use. jokeCount is the base that JokePostedEvent
                // increments, and targetUrl decides where onSignInClick goes.
                jokeCount = profileInfo.getJokeCount();
                targetUrl = profileInfo.getSignEnterUrl();

                getView().showCount(jokeCount,
                        profileInfo.getFanCount(),
                        profileInfo.getFollowCount());
                // The total is stored before showPower because showPower reads it back from
                // UserManager instead of from profileInfo.
                UserManager.getInstance().setFactionTotal(profileInfo.getFaction().getTotal());
                UserManager.getInstance().getUserInfo().setFaction(profileInfo.getFaction());
                UserManager.getInstance().getUserInfo().setSignInInfo(request.getProfile().getSignInInfo());

                // 珍爱度显示
                getView().showPower(UserManager.getInstance().getFactionTotal());
                getView().showHeadgear(profileInfo.getHeadgearUrl());
                getView().showPurfle(profileInfo.getPurfleUrl());
            }

            @Override
            public void showFailure(UserInfoRequest request, String error, boolean netError) {
                super.showFailure(request, error, netError);
                getView().setHeadgearVisible(false);
            }
        });
    }

    public void onEvent(TaskRefreshEvent event) {
        int factionTotal = UserManager.getInstance().getFactionTotal();
        // Reads the faction total that loadProfile keeps in UserManager; the event carries no
        // value of its own.
        getView().showPower(factionTotal);
    }

    public void onEvent(JokePostedEvent event) {
        // Pre-increment, so the shown value includes the new joke: a cached 5 is displayed as 6
        // and stays 6 for the next event.
        getView().showJokeCount(++jokeCount);
    }

    /**
     * Each badge gets its count as text and is visible only when the count is above 0. The funny
     * badge sums the regular and doutu counts; for example 3 and 2 show "5".
     */
    public void onEvent(NoticeSummary noticeSummary) {
        int funnyCount = noticeSummary.getFunnyCount();
        int doutuCount = noticeSummary.getDoutuFunnyCount();
        funnyCount = funnyCount + doutuCount;

        int commentCount = noticeSummary.getCommentCount();
        int systemCount = noticeSummary.getSystemCount();
        int fansCount = noticeSummary.getFansCount();

        // 更新触发奇迹数
        getView().showReceiveFunny(funnyCount + "", funnyCount > 0);
        // 更新触发评论数
        getView().showReceiveComment(commentCount + "", commentCount > 0);
        // 更新系统消息数
        getView().showReceiveSystem(systemCount + "", systemCount > 0);
        // 更新新增粉丝数
        getView().showReceiveFans(fansCount + "", fansCount > 0);
        // 更新游戏好友红点
        getView().setGameboxFriendsUnread(noticeSummary.getNewNoticeCount() > 0);

        updateHeadgearUpdate(noticeSummary);
    }

    /**
     * Compares the notice set time with the saved last seen time; only a strictly later time shows
     * the dot. With 100 saved, a set time of 100 hides it and 120 shows it with the notice's icon
     * name.
     */
    private void updateHeadgearUpdate(NoticeSummary noticeSummary) {
        headgearUpdateTime = noticeSummary.getSetTime();
        long lastUpdateTime = PreferenceHelper.getInstance().getLong("user.center.individuation.update.time");
        // 个人装扮时间不晚于上次保存的时间时不显示更新提示
        boolean isNavigated = noticeSummary.getSetTime() > lastUpdateTime;
        if (!isNavigated) {
            getView().showHeadgearUpdate(false, "");
        } else {
            getView().showHeadgearUpdate(true, noticeSummary.getIconName());
        }
    }

    public void onEvent(PendantEvent pendant) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Cover and pendant URLs come from the cached user, so they reflect whatever the pendant
        // change already wrote into UserManager.
        getView().showHeadgear(userInfo.getCoverUrl());
        getView().showPurfle(userInfo.getPendantUrl());
    }

    public void onEvent(ImItem imItem) {
        getView().showImUnread(imItem.getType());
    }

    public void onEvent(SignInUpdateEvent update) {
        // The sticky event is removed first so it is not delivered again on the next registration.
        Buses.removeStickyFromSecondaryBus(SignInUpdateEvent.class);
        getView().showSignIn(UserManager.getInstance().getUserInfo());
    }

    /**
     * Redraws the user and faction from the cache, then refetches the profile for counts, power
     * and headgear.
     */
    public void onEvent(UserUpdatedEvent update) {
        CenterContract.View view = getView();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        view.showUser(userInfo);
        view.showFactionIcon(getFactionIconName(userInfo.getFaction().getFactionId()));
        getView().showFaction(userInfo.getFaction().getPendantResId());
        // 刷新资料前先隐藏
        getView().setHeadgearVisible(false);
        loadProfile();
        updateGainCode();
    }

    public void onEvent(FactionPlaceholder placeholder) {
        FactionInfo factionInfo = UserManager.getInstance().getUserInfo().getFaction();
        // 动态切换背景图片
        getView().showFactionIcon(getFactionIconName(factionInfo.getFactionId()));
        getView().showFaction(factionInfo.getPendantResId());
        updateGainCode();
    }

    /**
     * Builds a drawable name from the faction id: 1 gives creator, 2 explorer, 3 judger, and any
     * other id, 0 included, gives "app_icon_entrance_default".
     */
    private String getFactionIconName(int factionId){
        String prefix = "app_icon_entrance_";
        String suffix;
        switch (factionId){
            case 2:
                suffix = "explorer";
                break;
            case 1:
                suffix = "creator";
                break;
            case 3:
                suffix = "judger";
                break;
            default:
                suffix = "default";
                break;
        }
        return prefix + suffix;
    }

    public void onSignInClick() {
        UmengAnalytics.onEvent("action_user_center_signin");
        // Without a URL from the profile (not loaded yet, or none sent) the built-in sign-in page
        // opens instead.
        if (StringUtils.isEmpty(targetUrl)) {
            getRouter().startSignIn();
        } else {
            getRouter().startUrl(targetUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSettingsUnread();
    }

    public void updateSettingsUnread() {
        // The settings dot shows when the stored version_info value is below 80 or
        // SettingsPresenter reports a newer version; otherwise it is hidden on every resume.
        if (PreferenceHelper.getInstance().getInt("version_info") < 80 || SettingsPresenter.isNewVersionAvailable()) {
            getView().setSettingsUnreadVisible(true);
        } else {
            getView().setSettingsUnreadVisible(false);
        }
    }

    public void onFavoriteClick() {
        UmengAnalytics.onEvent("action_user_center_favorite");
        getRouter().startCollectionJokePage();
    }

    public void onMyCommentClick() {
        UmengAnalytics.onEvent("action_user_center_my_comment");
        getRouter().startMyCommentActivity(UserManager.getInstance().getUserId());
    }

    public void onAssistantClick() {
        UmengAnalytics.onEvent("action_user_center_assistant");
        getRouter().startAssistant();
    }

    public void onFeedbackClick() {
        UmengAnalytics.onEvent("action_main_menu_feedback");
        // 强制移除问题反馈的红点事件
        Buses.removeStickyFromSecondaryBus(FeedbackPagerItem.class);
        getRouter().startFeedback();
    }

    public void onSettingsClick() {
        UmengAnalytics.onEvent("action_user_center_settings");
        getRouter().startSettings();
    }

    @Override
    public void onVerifyHelpClick() {
        UmengAnalytics.onEvent("action_user_center_biule_verify");
        getRouter().startUrl("discovery/verifiedRules");
    }

    public void onFactionClick() {
        UmengAnalytics.onEvent("action_user_center_faction");
        openFactionHall();
    }

    /**
     * Users with a faction go to its hall, and users without one (id 0) go to faction selection.
     */
    private void openFactionHall() {
        int factionId = UserManager.getInstance().getFactionId();
        if (factionId != 0) {
            getView().startHall(factionId);
        } else {
            getView().startFaction();
        }
    }

    public void onPowerClick() {
        UmengAnalytics.onEvent("action_user_center_power");
        // Reads the faction id from the cached user's FactionInfo, which loadProfile and user
        // updates keep current, instead of UserManager.getFactionId.
        if (UserManager.getInstance().getUserInfo().getFaction().getFactionId() == 0) {
            getView().startFaction();
        } else {
            getRouter().startFactionTask();
        }
    }

    public void onFactionIconClick() {
        UmengAnalytics.onEventParameter("action_faction_icon", "page", "我的");
        openFactionHall();
    }

    public void onProfileClick() {
        UmengAnalytics.onEvent("action_user_center_profile");
        UmengAnalytics.onEventParameter("action_user_home_enter", "feature", "我的页面-个人信息");
        getRouter().startUserHome();
    }

    public void onAvatarClick() {
        UmengAnalytics.onEvent("action_user_center_avatar");
        getRouter().startAvatar();
    }

    public void onIndividuationClick() {
        UmengAnalytics.onEvent("action_user_center_individuation");
        // 隐藏个人装扮红点
        getView().showHeadgearUpdate(false, "");
        // The saved time only moves forward: it is written only when headgearUpdateTime is later,
        // so a smaller or zero value (no notice seen yet) never overwrites it. The next notice
        // with the same set time then shows no dot.
        long lastUpdateTime = PreferenceHelper.getInstance().getLong("user.center.individuation.update.time");
        // 保存最新的个人装扮时间
        if (headgearUpdateTime > lastUpdateTime) {
            PreferenceHelper.getInstance().putLong("user.center.individuation.update.time", headgearUpdateTime);
        }
        getRouter().startCustomization();
    }

    public void onJokeClick() {
        UmengAnalytics.onEvent("action_user_center_joke");
        JokeActivity.start(this, UserManager.getInstance().getUserInfo().getNickname());
    }

    public void onFanClick() {
        UmengAnalytics.onEvent("action_user_center_fan");
        String nickname = UserManager.getInstance().getUserInfo().getNickname();
        getRouter().startFan(nickname);
    }

    public void onFollowClick() {
        UmengAnalytics.onEvent("action_user_center_follow");
        // Clears the game box friends dot that NoticeSummary sets, once the user opens the follow
        // list.
        getView().setGameboxFriendsUnread(false);
        getRouter().startFollow();
    }

    public void onFunnyMessageClick() {
        UmengAnalytics.onEvent("action_user_center_message_funny");
        getRouter().startFunnyMessage();
    }

    public void onNewFanMessageClick() {
        UmengAnalytics.onEvent("action_user_center_message_fan");
        getRouter().startNewFanMessage();
    }

    public void onMyFightClick() {
        MyFightActivity.start(UserManager.getInstance().getUserId(), this);
    }

    public void onChatClick() {
        UmengAnalytics.onEventParameter("action_user_center", "feature", "我的聊天");
        UmengAnalytics.onEvent("action_user_center_chat");
        getView().startConversationList();
    }

    public void onGainClick() {
        UmengAnalytics.onEvent("action_user_center_gain");
        getView().startGain();
    }

    public void onFunnyJokeClick() {
        UmengAnalytics.onEvent("action_user_center_funny_joke");
        getRouter().startFunnyJoke();
    }

    public void onAddFriendClick() {
        UmengAnalytics.onEvent("action_user_center_add_friend");
        getRouter().startSearchUserPage();
    }
}
