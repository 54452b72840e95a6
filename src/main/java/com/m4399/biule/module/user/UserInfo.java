/*
 * Holds a user's profile as the app keeps it. Id, nickname, icon and verification sit in a nested
 * UserSummary, and the other profile data (login source, token, IM password, sex, birthday,
 * signature, faction, sign-in, individuation and tag cell) live in fields here. fromJson builds a
 * full instance from a response whose token is at the top level and whose profile is under
 * "userInfo". The static helpers turn numeric gender, birthday and date values into display
 * strings through app string resources and TimeFormatter. The signature and cover getters fall
 * back to defaults or derive values instead of returning raw fields.
 */
package com.m4399.biule.module.user;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.faction.FactionInfo;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.individuation.Individuation;
import com.m4399.biule.module.user.signin.SignInInfo;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.TimeFormatter;

/**
 * 用户信息
 */
public class UserInfo extends SceneModel {
    public static final String EXTRA_USER_ID = "com.m4399.biule.extra.USER_ID";
    public static final String EXTRA_USER_NICKNAME = "com.m4399.biule.extra.USER_NICKNAME";
    public static final String EXTRA_USER_AVATAR = "com.m4399.biule.extra.USER_AVATAR";
    public static final String EXTRA_USER_SIGNATURE = "com.m4399.biule.extra.USER_SIGNATURE";
    public static final String VERIFY_KEY = "user.verify";

    public static final String EXTRA_FACTION_ID = "com.m4399.biule.faction_id";
    public static final String EXTRA_FACTION_WEEK = "com.m4399.biule.faction_week";
    public static final String EXTRA_FACTION_TOTAL = "com.m4399.biule.faction_total";

    public static final String INDIVIDUATION_COVER_ID_KEY = "user.individuation.cover.id";
    public static final String INDIVIDUATION_COVER_URL_KEY = "user.individuation.cover.url";
    public static final String INDIVIDUATION_PENDANT_ID_KEY = "user.individuation.pendant.id";
    public static final String INDIVIDUATION_HEADGEAR_KEY = "user.individuation.headgear";

    /**
     * Same string as INDIVIDUATION_HEADGEAR_KEY, so both names address one stored value.
     */
    public static final String INDIVIDUATION_HEADGEAR_ID = INDIVIDUATION_HEADGEAR_KEY;

    /**
     * Backs userId, nickname, icon and verify; the accessors below delegate to it, so getEntity
     * exposes the same object these setters change.
     */
    private UserSummary entity = new UserSummary();
    /**
     * Login source code; isGuest treats 0 as a guest.
     */
    private int from;
    private int jokeCount;
    private String imPassword; // 聊天室的密码
    private String avatarUrl;
    private String openId;
    private String token;
    private String clientId;
    private int sex;
    private int birthday;
    private String signature;
    private int loginWay;
    /**
     * fromJson does not fill this; it stays 0 unless setTimestamp is called.
     */
    private long timestamp;
    private FactionInfo faction; // 联盟信息
    private SignInInfo signInInfo; // 签到信息
    private Individuation individuation;
    private TagCellModel tagCell;

    public UserInfo() {
    }

    /**
     * Fills only the summary fields and login data; verify, individuation and the other object
     * fields stay null.
     */
    public UserInfo(int from, int userId, String nickname, String icon, String token) {
        entity.setUserId(userId);
        entity.setNickname(nickname);
        entity.setIcon(icon);
        this.from = from;
        this.token = token;
    }

    public TagCellModel getTagCell() {
        return tagCell;
    }

    public void setTagCell(TagCellModel tagCell) {
        this.tagCell = tagCell;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getJokeCount() {
        return jokeCount;
    }

    public void setJokeCount(int jokeCount) {
        this.jokeCount = jokeCount;
    }

    /**
     * Derived on each call from the current user id through OpenImManager, so it follows later
     * setUserId calls.
     */
    public String getImId() {
        return OpenImManager.toUserId(getUserId());
    }

    //region Summary info(id，nickname，icon)
    public int getUserId() {
        return entity.getUserId();
    }

    public void setUserId(int userId) {
        entity.setUserId(userId);
    }

    public String getNickname() {
        return entity.getNickname();
    }

    public void setNickname(String nickname) {
        entity.setNickname(nickname);
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIcon() {
        return entity.getIcon();
    }

    public void setIcon(String icon) {
        entity.setIcon(icon);
    }
    //endregion

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public FactionInfo getFaction() {
        return faction;
    }

    public void setFaction(FactionInfo faction) {
        this.faction = faction;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public Individuation getIndividuation() {
        return individuation;
    }

    public void setIndividuation(Individuation individuation) {
        this.individuation = individuation;
    }

    /**
     * An empty or null signature yields the default signature string from resources.
     */
    public String getSignatureOrDefault() {
        return TextUtils.isEmpty(signature) ? Biule.getStringResource(R.string.signature_default) : signature;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
    }

    public String getDisplaySignature() {
        // Prefers the verification explanation when the user is verified and the explanation is
        // non-empty; otherwise it acts like getSignatureOrDefault. Methods are called on
        // getVerify() directly, so verify must already be set to a non-null object, and the
        // constructors leave it null.
        return (getVerify().isVerified() && !TextUtils.isEmpty(getVerify().getExplain())) ? getVerify().getExplain()
                : TextUtils.isEmpty(signature) ? Biule.getStringResource(R.string.signature_default) : signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public VerifiedInfo getVerify() {
        return entity.getVerify();
    }

    public void setVerify(VerifiedInfo verify) {
        entity.setVerify(verify);
    }

    public SignInInfo getSignInInfo() {
        return signInInfo;
    }

    public void setSignInInfo(SignInInfo data) {
        this.signInInfo = data;
    }

    public boolean isGuest() {
        // True only when from is 0, which is also the value a default-constructed instance has.
        return from == 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static String getGenderName(int gender) {
        // Codes outside 0 to 2 fall back to index 0: 5 and -1 both read entry 0, while 2 reads
        // entry 2. The gender array therefore needs at least three entries.
        int i = (2 < gender || gender < 0) ? 0 : gender;
        return Biule.getStringArray(R.array.gender)[i];
    }

    public static String getAgeTextByDate(int year, int month, int day) {
        int age = TimeFormatter.calculateAge(year, month, day);
        // An age of 0 from TimeFormatter shows the unknown-age text; any other age is formatted
        // into the n_age string, so 23 gives that string with 23.
        return age == 0 ? Biule.getStringResource(R.string.age_unknow) : Biule.getStringResource(R.string.n_age, age);
    }

    public static String getAgeTextByBirthday(int birthday) {
        int age = TimeFormatter.getAgeOfDate(birthday);
        return age == 0 ? Biule.getStringResource(R.string.age_unknow) : Biule.getStringResource(R.string.n_age, age);
    }

    public static String getZodiacName(int birthday) {
        // The index from TimeFormatter is used directly on the constellation array, so it must
        // fall within that array's bounds.
        int i = TimeFormatter.getZodiacOfDate(birthday);
        return Biule.getStringArray(R.array.constellation)[i];
    }

    public static String getZodiacNameByDate(int month, int day) {
        int i = TimeFormatter.getZodiacIndex(month, day);
        return Biule.getStringArray(R.array.constellation)[i];
    }

    public static String withDefaultSignature(String signature) {
        // Static form of the same fallback getSignatureOrDefault applies, for a signature not held
        // in an instance.
        return TextUtils.isEmpty(signature) ? Biule.getStringResource(R.string.signature_default) : signature;
    }

    public String getCoverUrl() {
        // Individuation must be set before this method or getPendantUrl is called. Both
        // dereference it and pass its relative path to ApiEnvironment to build the full image URL.
        return ApiEnvironment.buildImageUrl(individuation.getUrl());
    }

    public String getPendantUrl() {
        return ApiEnvironment.buildImageUrl(individuation.getPendantUrl());
    }

    public static UserInfo fromJson(JsonObject json) {
        UserInfo userInfo = new UserInfo();
        // The token is read from the top level, while every profile field comes from the nested
        // userInfo object.
        JsonObject data = JsonUtils.getJsonObject(json, "userInfo");
        String token = JsonUtils.getString(json, "token");
        int from = JsonUtils.getInt(data, "user_from");
        int userId = JsonUtils.getInt(data, "user_id");
        int jokeCount = JsonUtils.getInt(data, "user_jokes");
        String icon = JsonUtils.getString(data, "user_icon");
        String userName = JsonUtils.getString(data, "username");
        String imPassword = JsonUtils.getString(data, "im_password");
        String userOpenId = JsonUtils.getString(data, "user_openid");
        String cid = JsonUtils.getString(data, "client_id");
        int sex = JsonUtils.getInt(data, "sex");
        int birthday = JsonUtils.getInt(data, "birthday");
        // Signature defaults to an empty string when missing, and the signature getters then
        // replace it with the default text.
        String signature = JsonUtils.optString(data, "signature", "");
        JsonObject verify = JsonUtils.getJsonObject(data, "verified");
        JsonObject sign = JsonUtils.getJsonObject(data, "sign");
        JsonObject tagCell = JsonUtils.getJsonObject(data, "tag_manager");
        JsonObject factionInfo = JsonUtils.getJsonObject(data, "faction");
        Individuation individuation = Individuation.fromJson(JsonUtils.getJsonObject(data, "cover"));

        FactionInfo faction = FactionInfo.parse(factionInfo);

        userInfo.setUserId(userId);
        userInfo.setNickname(userName);
        // 截取 im_password 的第 9 到第 26 个字符作为聊天室登录密码
        userInfo.setImPassword(imPassword.substring(9, 26));
        userInfo.setJokeCount(jokeCount);
        // The avatar URL is built from the raw icon before setIcon maps "0" to an empty string, so
        // an icon of "0" still reaches buildAvatarUrl as "0".
        userInfo.setAvatarUrl(ApiEnvironment.buildAvatarUrl(icon));
        userInfo.setIcon(icon);
        userInfo.setFrom(from);
        userInfo.setOpenId(userOpenId);
        userInfo.setToken(token);
        userInfo.setSex(sex);
        userInfo.setBirthday(birthday);
        userInfo.setClientId(cid);
        userInfo.setSignature(signature);
        // Verify and faction are set whatever the JSON holds. The sign-in info and tag cell below
        // are set only when their objects are non-empty, and otherwise stay null.
        userInfo.setVerify(VerifiedInfo.fromJson(verify));
        userInfo.setFaction(faction);
        userInfo.setIndividuation(individuation);

        if (!JsonUtils.isEmpty(sign)) {
            userInfo.setSignInInfo(SignInInfo.fromJson(sign));
        }

        if (!JsonUtils.isEmpty(tagCell)) {
            userInfo.setTagCell(TagCellModel.fromJson(tagCell));
        }

        return userInfo;
    }

    public UserSummary getEntity() {
        return entity;
    }
}
