/*
 * Holds the profile values the screen shows, both as display text and as the codes sent to the
 * server. fromUserInfo builds it from a UserInfo, and ProfilePresenter changes single fields as
 * edits succeed. Gender keeps its code and name in step through setGenderCode. The birthday code
 * and its texts are set by separate calls.
 */
package com.m4399.biule.module.user.profile;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.util.TimeFormatter;

public class ProfileModel extends SceneModel {
    private String nickname;

    private String avatarUrl;
    private String signature;
    private String gender;
    /**
     * Numeric gender as stored in UserInfo; gender holds its display name.
     */
    private int genderCode;
    private String birthdayText;
    /**
     * Encoded by TimeFormatter.toDateInt; birthdayText and zodiac are not recomputed when it
     * changes.
     */
    private int birthdayCode;
    private String zodiac;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Sets only the name and leaves genderCode as it was; setGenderCode keeps both in step.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderCode(int genderCode) {
        this.genderCode = genderCode;
        // The name is derived from the code, so the two fields agree after this call.
        this.gender = UserInfo.getGenderName(genderCode);
    }

    public int getGenderCode() {
        return genderCode;
    }

    public String getBirthdayText() {
        return birthdayText;
    }

    public void setBirthdayText(String birthdayText) {
        this.birthdayText = birthdayText;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public int getBirthdayCode() {
        return birthdayCode;
    }

    /**
     * Leaves birthdayText and zodiac untouched; updateBirthdayTexts sets those.
     */
    public void setBirthdayCode(int birthdayCode) {
        this.birthdayCode = birthdayCode;
    }

    /**
     * 根据年月日设置生日编码
     *
     * @param year  年份
     * @param month 月份
     * @param day   日期
     */
    public void setBirthday(int year, int month, int day) {
        this.birthdayCode = TimeFormatter.toDateInt(year, month, day);
    }

    /**
     * 根据年月日时间更新界面文字（年龄和星座）
     *
     * @param year  年份
     * @param month 月份
     * @param day   日期
     */
    public void updateBirthdayTexts(int year, int month, int day) {
        String birthdayText = UserInfo.getAgeTextByDate(year, month, day);
        String zodiac = UserInfo.getZodiacNameByDate(month, day);
        setBirthdayText(birthdayText);
        setZodiac(zodiac);
    }

    /**
     * 根据用户数据生成控制层模型
     *
     * @param userInfo 用户数据
     * @return 控制层数据
     */
    public static ProfileModel fromUserInfo(UserInfo userInfo) {
        ProfileModel model = new ProfileModel();

        String avatarUrl = userInfo.getAvatarUrl();
        String nickname = userInfo.getNickname();
        String signature = userInfo.getSignatureOrDefault();
        int birthdayCode = userInfo.getBirthday();
        int genderCode = userInfo.getSex();
        // Both texts come from the same birthday code that is stored below, so they match
        // birthdayCode.
        String birthdayText = UserInfo.getAgeTextByBirthday(birthdayCode);
        String zodiac = UserInfo.getZodiacName(birthdayCode);

        model.setAvatarUrl(avatarUrl);
        model.setNickname(nickname);
        model.setSignature(signature);
        // setGenderCode also fills gender, so no setGender call is needed.
        model.setGenderCode(genderCode);
        model.setBirthdayText(birthdayText);
        model.setZodiac(zodiac);
        model.setBirthdayCode(birthdayCode);

        return model;
    }
}
