/*
 * Holds a user's profile as plain mutable state. It is filled either by the five-argument
 * constructor (source, id, name, avatar, token) or by setters, as UserInfoApi does with the id and
 * joke count. The static helpers turn raw values (gender code, birthday, date parts, signature)
 * into display strings from app resources. They fall back to a default text when the gender is out
 * of range, the computed age is zero or the signature is empty.
 */
package com.m4399.biule.module.user;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseModel;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.TimeFormatter;

/**
 * 用户.
 */
public class UserModel extends BaseModel {

    /**
     * 注册来源.
     */
    private int mFrom;
    /**
     * 投稿数量.
     */
    private int mJokeCount;
    /**
     * 用户ID.
     */
    private int mUserId;
    /**
     * 用户名称.
     */
    private String mUsername;
    /**
     * 头像地址.
     */
    private String mAvatar;
    /**
     * 开放ID.
     */
    private String mOpenId;
    /**
     * Token.
     */
    private String mToken;
    /**
     * 头像应用名称.
     */
    private String mAvatarName;
    /**
     * 推送Id.
     */
    private String mClientId;
    /**
     * 性别.
     */
    private int mGender;
    /**
     * 生日.
     */
    private int mBirthday;
    /**
     * 个性签名.
     */
    private String mSignature;

    public UserModel() {}

    /**
     * Sets only five fields. Open id, avatar name, client id, joke count, gender, birthday and
     * signature stay null or 0 until their setters are called.
     */
    public UserModel(int from, int userId, String username, String avatar, String token) {
        mUserId = userId;
        mUsername = username;
        mAvatar = avatar;
        mFrom = from;
        mToken = token;
    }

    public int getFrom() {
        return mFrom;
    }

    public void setFrom(int from) {
        this.mFrom = from;
    }

    public int getJokeCount() {
        return mJokeCount;
    }

    public void setJokeCount(int jokeCount) {
        this.mJokeCount = jokeCount;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public String getAvatarName() {
        return mAvatarName;
    }

    public void setAvatarName(String avatarName) {
        this.mAvatarName = avatarName;
    }

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        this.mClientId = clientId;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public int getBirthday() {
        return mBirthday;
    }

    public void setBirthday(int birthday) {
        mBirthday = birthday;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }

    /**
     * 获得性别文字描述.
     *
     * @param gender 性别代码
     */
    public static String getGenderText(int gender) {
        int actualGender = gender;
        // Codes above 2 or below 0 fall back to index 0, so R.array.gender needs at least three
        // entries. For example, 5 reads entry 0 and 2 reads entry 2.
        if (2 < gender || gender < 0) {
            actualGender = 0;
        }

        return Biule.getStringArray(R.array.gender)[actualGender];
    }

    public static String getAge(int year, int month, int day) {
        // An age of 0 counts as unknown and shows the unknow string. Any other age fills the n_age
        // format, so 23 yields that text with 23 inserted.
        int age = TimeFormatter.calculateAge(year, month, day);
        return age == 0 ? Biule.getStringResource(R.string.unknow) : Biule.getStringResource(R.string.n_age, age);
    }

    public static String getAge(int birthday) {
        // Same zero-means-unknown rule as the three-argument overload, but the age comes from the
        // int birthday through getAgeOfDate.
        int age = TimeFormatter.getAgeOfDate(birthday);
        return age == 0 ? Biule.getStringResource(R.string.unknow) : Biule.getStringResource(R.string.n_age, age);
    }

    public static String getConstellation(int birthday) {
        // The index is used without a range check. R.array.constellation must cover every index
        // TimeFormatter can return.
        int index = TimeFormatter.getZodiacOfDate(birthday);
        return Biule.getStringArray(R.array.constellation)[index];
    }

    public static String getConstellation(int month, int day) {
        // Takes the index straight from month and day instead of a birthday int, then does the
        // same array lookup.
        int index = TimeFormatter.getZodiacIndex(month, day);
        return Biule.getStringArray(R.array.constellation)[index];
    }

    public static String getSignature(String signature) {
        // Null and empty input both give the default signature text. A string of only spaces is
        // not empty, so it is returned unchanged.
        return signature == null || signature.length() == 0 ? Biule.getStringResource(R.string.signature_default) : signature;
    }
}
