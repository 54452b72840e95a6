/*
 * Holds the display values of a user's profile screen. from copies a UserModel's avatar, name,
 * signature, gender and packed birthday, and derives the age and constellation text from that
 * birthday; the setters let the screen change single values after edits. Gender and its text are
 * stored separately, as are the birthday and its derived age and constellation, so the caller must
 * keep each pair in step.
 */
package com.m4399.biule.module.user.profile;

import com.m4399.biule.app.BaseViewModel;
import com.m4399.biule.module.user.UserModel;
import com.m4399.biule.util.TimeFormatter;

/**
 * Model of profile view.
 */
public class ProfileViewModel extends BaseViewModel {
    private String mAvatar;
    private String mNickname;
    private String mSignature;
    private String mGenderText;
    private int mGender;
    private String mAge;
    private String mConstellation;
    private int mBirthday;

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }

    public String getGenderText() {
        return mGenderText;
    }

    public void setGenderText(String genderText) {
        mGenderText = genderText;
    }

    /**
     * Also refreshes the gender text, so use this rather than setGenderText to keep the two fields
     * matching.
     */
    public void setGender(int gender) {
        mGender = gender;
        mGenderText = UserModel.getGenderText(gender);
    }

    public int getGender() {
        return mGender;
    }

    public String getAge() {
        return mAge;
    }

    public void setAge(String age) {
        mAge = age;
    }

    public String getConstellation() {
        return mConstellation;
    }

    public void setConstellation(String constellation) {
        mConstellation = constellation;
    }

    public int getBirthday() {
        return mBirthday;
    }

    public void setBirthday(int birthday) {
        mBirthday = birthday;
    }

    /**
     * Packs the date with TimeFormatter.toDateInt, matching the value BirthdaySaveApi sends.
     */
    public void setBirthday(int year, int month, int day) {
        mBirthday = TimeFormatter.toDateInt(year, month, day);
    }

    /**
     * Only updates the derived text and leaves the packed birthday unchanged, so pair it with
     * setBirthday(year, month, day) when the date changes.
     */
    public void setAgeAndConstellation(int year, int month, int day) {
        String age = UserModel.getAge(year, month, day);
        String constellation =UserModel.getConstellation(month, day);
        setAge(age);
        setConstellation(constellation);
    }

    /**
     * Age and constellation come from the packed birthday through the single-argument UserModel
     * overloads rather than from separate year, month and day values.
     */
    public static ProfileViewModel from(UserModel user) {
        ProfileViewModel model = new ProfileViewModel();
        String avatar = user.getAvatar();
        String nickname = user.getUsername();
        String signature = user.getSignature();
        int birthday = user.getBirthday();
        int gender = user.getGender();

        String age = UserModel.getAge(birthday);
        String constellation =UserModel.getConstellation(birthday);

        model.setAvatar(avatar);
        model.setNickname(nickname);
        model.setSignature(signature);
        model.setGender(gender);
        model.setAge(age);
        model.setConstellation(constellation);
        model.setBirthday(birthday);
        return model;
    }
}
