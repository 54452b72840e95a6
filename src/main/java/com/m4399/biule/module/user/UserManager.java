/*
 * Process-wide holder of the current UserInfo, mirrored into PreferenceHelper keys. The
 * constructor rebuilds the user and sign-in info from preferences, builds infoJson, and schedules
 * the sign-in remind and reset alarms. login, loginWithWay and registerNew merge sign-in info into
 * the incoming user and replace the current user. They then persist through saveToPreferences,
 * which rebuilds infoJson and can post UserUpdatedEvent, and log into OpenIm. Static helpers drive
 * the two AlarmManager broadcasts and the current tag kept on UserInfo.
 */
package com.m4399.biule.module.user;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.faction.FactionInfo;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.individuation.Individuation;
import com.m4399.biule.module.user.signin.SignInInfo;
import com.m4399.biule.module.user.signin.SignInUpdateEvent;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.m4399.biule.util.DeviceUtils;
import com.m4399.biule.util.TimeFormatter;

/**
 * 用户管理。
 */
public final class UserManager {
    /**
     * Each value serves both as the PendingIntent request code and as the selector of the
     * broadcast action in buildAlarmIntent. Only REQUEST_SIGNIN_REMIND maps to the remind action;
     * any other code gets the reset action.
     */
    public static final int REQUEST_SIGNIN_RESET = 1001;
    public static final int REQUEST_SIGNIN_REMIND = 1002;

    private static UserManager instance;

    /**
     * The first call runs the constructor, so it reads preferences and sets alarms as a side
     * effect of simply getting the instance.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Held in memory only and changed only through setSigninRemind. restoreSigninRemind reads the
     * stored user.signin.remind preference for the alarm without touching this field.
     */
    private boolean signinRemind; //签到是否提醒
    /**
     * Set to true by login; the other login paths leave it alone.
     */
    private boolean initialized; // Is local user info has been loaded
    private UserInfo userInfo;
    /**
     * Assigned inside loadUserInfo rather than in the constructor, and saved back under device_id
     * on each saveToPreferences.
     */
    private String deviceId;
    /**
     * Replaced on every buildInfoJson call, so callers holding an older JsonObject do not see
     * later saves.
     */
    private JsonObject infoJson;

    private UserManager() {
        // loadUserInfo must run first: it sets userInfo and, as a side effect, deviceId, and both
        // the JSON build and the empty-id check below rely on them.
        userInfo = loadUserInfo();

        buildInfoJson();
        SignInInfo signInInfo = loadSigninInfo();
        userInfo.setSignInInfo(signInInfo);

        // The device id is fetched only when none was stored and launch permissions are granted. A
        // refreshed id is not written until the next saveToPreferences.
        if (TextUtils.isEmpty(deviceId) && Biule.isLaunchPermissionsGranted()) {
            refreshDeviceId();
        }

        restoreSigninRemind();
        // Always schedules the REQUEST_SIGNIN_RESET alarm at TimeFormatter.getStartOfTomorrow().
        setSigninResetScheduled(true);
    }

    public void refreshDeviceId() {
        this.deviceId = DeviceUtils.getDeviceId(Biule.getContext());
    }

    public boolean isSigninRemind() {
        return signinRemind;
    }

    public void setSigninRemind(boolean signinRemind) {
        this.signinRemind = signinRemind;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public JsonObject getInfoJson() {
        return infoJson;
    }

    public void login(UserInfo userInfo) {
        SignInInfo signInInfo = userInfo.getSignInInfo();
        // With no sign-in info from the caller, the current user's SignInInfo object itself is
        // moved onto the new user.
        if (signInInfo == null) {
            signInInfo = getUserInfo().getSignInInfo(); // restore old sign info
            userInfo.setSignInInfo(signInInfo);
        }
        long timestamp = userInfo.getTimestamp();
        long time = signInInfo.getTime();
        // The timestamp and the stored time are scaled by 1000 before resolveSigninTime, so
        // 1,700,000,000 becomes 1,700,000,000,000. getDayOfMonth and getYesterdayDate receive the
        // unscaled timestamp.
        signInInfo.setTime(TimeFormatter.resolveSigninTime(timestamp * 1000L, time * 1000L));
        signInInfo.setTodayDate(TimeFormatter.getDayOfMonth(timestamp));
        signInInfo.setYesterdayDate(TimeFormatter.getYesterdayDate(timestamp));

        initialized = true;
        // The login way is carried over from the current user before the current user is
        // replaced.
        userInfo.setLoginWay(this.userInfo.getLoginWay());
        // The field must be replaced before syncOpenIm, which reads the IM id and password from
        // this.userInfo.
        setUserInfo(userInfo, true);
        syncOpenIm();
    }

    public void loginWithWay(UserInfo userInfo, int loginWay) {
        // The current SignInInfo object is kept and overwritten from the incoming one, so anything
        // still holding it sees the new values.
        SignInInfo signInInfo = this.userInfo.getSignInInfo();
        signInInfo.copyFrom(userInfo.getSignInInfo());
        // applySignIn reads the current user's timestamp, so it has to run before setUserInfo
        // replaces that user.
        applySignIn(userInfo, signInInfo);
        userInfo.setLoginWay(loginWay);
        setUserInfo(userInfo, true);
        syncOpenIm();
    }

    public void registerNew(UserInfo userInfo) {
        // A new registration starts with empty sign-in info and a login way of 0.
        SignInInfo signInInfo = new SignInInfo();
        applySignIn(userInfo, signInInfo);
        userInfo.setLoginWay(0);
        setUserInfo(userInfo, true);
        syncOpenIm();
        // After the OpenIm login, registration also refreshes the unread count.
        OpenImManager.notifyUnreadChange();
    }

    private void syncOpenIm() {
        OpenImManager.login(userInfo.getImId(), userInfo.getImPassword());
    }

    private void buildInfoJson() {
        UserInfo user = getUserInfo();
        JsonObject user_info_json = user.getEntity().toJson();
        // The "loginWay" property carries the login way, the same value saved under
        // "user_login_way".
        user_info_json.addProperty("loginWay", user.getLoginWay()); // login way
        // logined comes from isLogined, so a guest user is written as false.
        user_info_json.addProperty("logined", isLogined());
        infoJson = user_info_json;
    }

    /**
     * Copies the outgoing user's timestamp onto the incoming user and derives today's and
     * yesterday's dates from it. The server's timestamp on the incoming user is therefore
     * discarded.
     */
    private void applySignIn(UserInfo userInfo, SignInInfo signInInfo) {
        long timestamp = getUserInfo().getTimestamp();
        userInfo.setTimestamp(timestamp);
        userInfo.setSignInInfo(signInInfo);
        signInInfo.setTodayDate(TimeFormatter.getDayOfMonth(timestamp));
        signInInfo.setYesterdayDate(TimeFormatter.getYesterdayDate(timestamp));
    }

    private void setUserInfo(UserInfo userInfo, boolean notify) {
        this.userInfo = userInfo;
        saveToPreferences(notify);
    }

    public void saveAndNotify() {
        saveToPreferences(true);
    }

    /**
     * Writes the whole user into a single editor. It dereferences getVerify, getSignInInfo,
     * getFaction and getIndividuation, so each must be non-null. The keys match those read back by
     * loadUserInfo and loadSigninInfo.
     */
    public void saveToPreferences(boolean notify) {
        String clientId = this.userInfo.getClientId();
        SharedPreferences.Editor editor = PreferenceHelper.getInstance().edit();
        editor
                .putInt("user_id", userInfo.getUserId())
                .putString("user_username", userInfo.getNickname())
                .putInt("user_from", userInfo.getFrom())
                .putInt("user_login_way", userInfo.getLoginWay())
                .putString("user_open_id", userInfo.getOpenId())
                .putString("user_avatar", userInfo.getIcon())
                .putString("client_id", clientId)
                .putString("device_id", deviceId)
                .putString("user_token", userInfo.getToken())
                .putInt("user.verify", userInfo.getVerify().getType());

        // infoJson is rebuilt from memory here, so it is current even before the asynchronous
        // apply below reaches disk.
        buildInfoJson();

        SignInInfo signInInfo = userInfo.getSignInInfo();
        editor.putInt("user.signin.total", signInInfo.getTotalCount())
                .putInt("user.signin.combo", signInInfo.getComboCount())
                .putLong("user.signin.time", signInInfo.getTime());

        FactionInfo factionInfo = userInfo.getFaction();
        editor.putInt("com.m4399.biule.faction_id", factionInfo.getFactionId())
                .putInt("com.m4399.biule.faction_total", factionInfo.getTotal())
                .putInt("com.m4399.biule.faction_week", factionInfo.getWeek());

        Individuation individuation = userInfo.getIndividuation();
        editor.putInt("user.individuation.cover.id", individuation.getId());
        editor.putString("user.individuation.cover.url", individuation.getUrl());
        editor.putInt("user.individuation.pendant.id", individuation.getPendantId());
        editor.putString("user.individuation.purfle", individuation.getPendantSideUrl());
        editor.putString("user.individuation.headgear", individuation.getPendantUrl());

        // apply commits asynchronously, so a read through another SharedPreferences handle right
        // after may not yet see these values.
        editor.apply();

        // UserUpdatedEvent is a shared singleton posted on the secondary bus. Callers that pass
        // notify as false change storage without any event.
        if (notify) {
            Buses.postToSecondaryBus(UserUpdatedEvent.getInstance());
        }
    }

    public int getUserId() {
        return userInfo.getUserId();
    }

    public int getFactionId() {
        return userInfo.getFaction().getFactionId();
    }

    public void setFactionTotal(int total) {
        userInfo.getFaction().setTotal(total);
    }

    public int getFactionTotal() {
        return userInfo.getFaction().getTotal();
    }

    public boolean isUser(int userId) {
        return userInfo.getUserId() == userId;
    }

    public String getToken() {
        return userInfo.getToken();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUsername() {
        return userInfo.getNickname();
    }

    public String getAvatarUrl() {
        return userInfo.getAvatarUrl();
    }

    public UserManager setToken(String token) {
        this.userInfo.setToken(token);
        return this;
    }

    /**
     * A verify type of 0, which is also loadUserInfo's default, means not verified.
     */
    public boolean isVerified() {
        return userInfo.getVerify().getType() != 0;
    }

    public boolean isLogined() {
        return !userInfo.isGuest();
    }

    /**
     * A time of 0 is treated as no sign-in ever recorded.
     */
    public boolean hasSigninTime() {
        return userInfo.getSignInInfo().getTime() != 0;
    }

    public boolean isSigninToday() {
        return userInfo.getSignInInfo().isSignedToday();
    }

    /**
     * When scheduled is false, the start-of-tomorrow time is computed but ignored, because the
     * alarm is only cancelled.
     */
    public static void setSigninResetScheduled(boolean scheduled) {
        setResetAlarm(scheduled, TimeFormatter.getStartOfTomorrow());
    }

    public static void scheduleSigninReset() {
        setResetAlarm(true, TimeFormatter.getStartOfTomorrow());
    }

    /**
     * FLAG_UPDATE_CURRENT returns the same PendingIntent for this request code and action, so
     * setting again replaces the earlier reset alarm instead of adding one. Cancelling the
     * PendingIntent too makes isSigninResetScheduled report false afterwards.
     */
    private static void setResetAlarm(boolean isScheduled, long timeMillis) {
        PendingIntent intent = buildAlarmIntent(REQUEST_SIGNIN_RESET, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) Biule.getSysService(Context.ALARM_SERVICE);
        if (isScheduled) {
            alarm.set(AlarmManager.RTC_WAKEUP, timeMillis, intent);
        } else {
            alarm.cancel(intent);
            intent.cancel();
        }
    }

    /**
     * Resets the sign-in info, and posts the update event, when daysBetween finds at least one day
     * between the given time and the current user's timestamp.
     */
    private static void checkSigninCombo(long timeMillis) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        long days = TimeFormatter.daysBetween(timeMillis, userInfo.getTimestamp());
        if (days >= 1) {
            onSigninReset();
        }
    }

    /**
     * Targets the start of hour 19 today, or the same hour tomorrow once that has passed. For
     * example, at 20:30 the 19:00 slot is past, so tomorrow's is used. With isScheduled false both
     * branches cancel the same PendingIntent, so the time does not matter.
     */
    public static void scheduleNextSigninRemind(boolean isScheduled) {
        long time = TimeFormatter.getStartOfHour(19);
        if (time < System.currentTimeMillis()) {
            scheduleSigninRemindTomorrow(isScheduled);
        } else {
            setRemindAlarm(isScheduled, time);
        }
    }

    public static void onSigninReset() {
        UserManager.getInstance().getUserInfo().getSignInInfo().reset();
        // Posted sticky, so a subscriber registering after the reset still receives the latest
        // SignInUpdateEvent.
        Buses.postStickyToSecondaryBus(new SignInUpdateEvent());
    }

    public static void scheduleSigninRemindTomorrow(boolean isScheduled) {
        setRemindAlarm(isScheduled, TimeFormatter.getStartOfHourTomorrow(19));
    }

    /**
     * Same as setResetAlarm, but acts on the REQUEST_SIGNIN_REMIND PendingIntent.
     */
    public static void setRemindAlarm(boolean isScheduled, long timeMillis) {
        PendingIntent intent = buildAlarmIntent(REQUEST_SIGNIN_REMIND, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) Biule.getSysService(Context.ALARM_SERVICE);
        if (isScheduled) {
            alarm.set(AlarmManager.RTC_WAKEUP, timeMillis, intent);
        } else {
            alarm.cancel(intent);
            intent.cancel();
        }
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent exists, so this
     * is true until setRemindAlarm(false) cancels it.
     */
    public static boolean isSigninRemindScheduled() {
        return buildAlarmIntent(REQUEST_SIGNIN_REMIND, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static boolean isSigninResetScheduled() {
        return buildAlarmIntent(REQUEST_SIGNIN_RESET, PendingIntent.FLAG_NO_CREATE) != null;
    }

    /**
     * The two alarms differ by request code and by action. Each Intent carries only an action,
     * with no component, so the broadcast reaches whatever receiver declares that action.
     */
    private static PendingIntent buildAlarmIntent(int requestCode, int flags) {
        Context context = Biule.getContext();
        String action = requestCode == REQUEST_SIGNIN_REMIND
                ? "com.m4399.biule.action.SIGNIN_REMIND" : "com.m4399.biule.action.SIGNIN_RESET";
        Intent commandIntent = new Intent(action);
        return PendingIntent.getBroadcast(context, requestCode, commandIntent, flags);
    }

    private void restoreSigninRemind() {
        // Defaults to true, so the evening reminder is scheduled when the user never chose.
        boolean remind = PreferenceHelper.getInstance().getBoolean("user.signin.remind", true);
        scheduleNextSigninRemind(remind);
    }

    /**
     * Rebuilds the user entirely from preferences. Besides building the UserInfo, it assigns the
     * deviceId field.
     */
    private UserInfo loadUserInfo() {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        int userId = prefs.getInt("user_id", 0);
        int from = prefs.getInt("user_from", 0);
        // When no login way was ever saved, the stored from value is used instead.
        int loginWay = prefs.getInt("user_login_way", from);
        String username = prefs.getString("user_username");
        String icon = prefs.getString("user_avatar", "0");
        String token = prefs.getString("user_token", "");
        String client = prefs.getString("client_id", "0");
        deviceId = prefs.getString("device_id");
        // The avatar URL is derived from the stored icon, which defaults to the string 0 when
        // absent.
        String avatarUrl = ApiEnvironment.getImageUrl(icon);

        int verify = prefs.getInt("user.verify", 0);

        int factionId = prefs.getInt("com.m4399.biule.faction_id", 0);
        int factionTotal = prefs.getInt("com.m4399.biule.faction_total", 0);
        int factionWeek = prefs.getInt("com.m4399.biule.faction_week", 0);

        int individuationId = prefs.getInt("user.individuation.cover.id", 0);
        String individuationUrl = prefs.getString("user.individuation.cover.url", "");
        int pendantId = prefs.getInt("user.individuation.pendant.id", 0);
        String pendantSideUrl = prefs.getString("user.individuation.purfle", "");
        String pendantUrl = prefs.getString("user.individuation.headgear", "");

        FactionInfo factionInfo = new FactionInfo();
        factionInfo.setFactionId(factionId);
        factionInfo.setTotal(factionTotal);
        factionInfo.setWeek(factionWeek);

        Individuation individuation = new Individuation();
        individuation.setId(individuationId);
        individuation.setUrl(individuationUrl);
        individuation.setPendantId(pendantId);
        individuation.setPendantSideUrl(pendantSideUrl);
        individuation.setPendantUrl(pendantUrl);

        UserInfo userInfo = new UserInfo(from, userId, username, icon, token);
        userInfo.setLoginWay(loginWay);
        userInfo.setAvatarUrl(avatarUrl);
        userInfo.setVerify(VerifiedInfo.ofType(verify));
        userInfo.setClientId(client);
        userInfo.setFaction(factionInfo);
        userInfo.setIndividuation(individuation);
        return userInfo;
    }

    private SignInInfo loadSigninInfo() {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // These reads use PreferenceHelper's default-less overloads, so a never-saved sign-in gets
        // whatever defaults that helper supplies.
        int signinTotal = prefs.getInt("user.signin.total");
        int signinCombo = prefs.getInt("user.signin.combo");
        long signinTime = prefs.getLong("user.signin.time");
        SignInInfo signInInfo = new SignInInfo();
        signInInfo.setTotalCount(signinTotal);
        signInInfo.setComboCount(signinCombo);
        signInInfo.setTime(signinTime);
        return signInInfo;
    }

    /**
     * The current tag lives on the UserInfo object, so any login path that replaces userInfo drops
     * it.
     */
    public static boolean hasCurrentTag() {
        return UserManager.getInstance().getUserInfo().getTagCell() != null;
    }

    public static boolean isCurrentTag(int tagId) {
        final TagCellModel tagCellModel = UserManager.getInstance().getUserInfo().getTagCell();
        // This returns false when no tag is set instead of dereferencing null.
        return tagCellModel != null && tagCellModel.getTagId() == tagId;
    }

    public static void setCurrentTag(TagCellModel tagCellModel) {
        UserManager.getInstance().getUserInfo().setTagCell(tagCellModel);
    }

    public static void clearCurrentTag() {
        UserManager.getInstance().getUserInfo().setTagCell((TagCellModel) null);
    }

    public static TagCellModel getCurrentTag() {
        return UserManager.getInstance().getUserInfo().getTagCell();
    }

    /**
     * The default faction id of 0 means no faction.
     */
    public boolean hasFaction() {
        return getFactionId() > 0;
    }

    public static SignInInfo syncSignInInfo(SignInInfo urlSignInfo) {
        UserManager userManager = UserManager.getInstance();
        SignInInfo userSignInfo = userManager.getUserInfo().getSignInInfo();
        // Copies and saves only when the time or the signed-today flag differs. For example, with
        // equal times but the incoming info signed today and the local one not, it copies and
        // saves with notify.
        if (!(userSignInfo.getTime() == urlSignInfo.getTime()
                && userSignInfo.isSignedToday() == urlSignInfo.isSignedToday())) {
            userSignInfo.copyFrom(urlSignInfo);
            userManager.saveToPreferences(true);
        }
        // This returns the manager's own SignInInfo, not the argument, so callers keep working
        // with the shared object.
        return userSignInfo;
    }
}
