/*
 * Holds the profile header data for one user and builds it from the profile JSON in
 * fromProfileJson. That method reads the nested userInfo object and the top-level cover_new and
 * sign_enter entries, then fills the fields through the setters. The follow state inherited from
 * FollowUserModel selects the follow icon, the button text and isFollowed, and each follow change
 * also moves the local fan count. Favor and visitor counts become display text, shortened through
 * a string template above 10000. Cover, headgear and purfle URLs are read from the shared
 * Individuation object and resolved through ApiEnvironment on each call.
 */
package com.m4399.biule.module.user.home.profile;

import android.support.annotation.DrawableRes;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.faction.FactionInfo;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.module.user.individuation.Individuation;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.signin.SignInInfo;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;

import java.util.List;

/**
 * Profile header model built from the profile JSON by fromProfileJson. The ageText, zodiac and signEnterUrl
 * fields are separate from the inherited username and signature.
 */
public class ProfileInfo extends FollowUserModel {
    private List<TagModel> jokeTags;
    private FactionInfo faction;
    /**
     * Starts as an empty Individuation so the cover getters and setters have an object to delegate
     * to before fromProfileJson replaces it. setCoverUrl and setCoverStyle write into this object
     * instead of keeping fields of their own.
     */
    private Individuation individuation = new Individuation();
    /**
     * fromProfileJson sets this when user_like_tag is 0 or missing, and getFavorIcon picks its
     * drawable from it.
     */
    private boolean likeable;

    private String ageText;
    private int sex;
    private int birthday;
    private String zodiac;
    private String sexText;
    private String signEnterUrl;
    private int jokeCount;
    private int fanCount;
    private int followCount;
    private int commentCount;
    private int popularity;
    private long timestamp;
    private int favorCount;
    private int visitorCount;

    /**
     * Stays null unless fromProfileJson finds a non-empty calculate_info object under userInfo.
     */
    private CalculateInfo calculateInfo;
    private SignInInfo signInInfo;

    public Individuation getIndividuation() {
        return individuation;
    }

    public void setIndividuation(Individuation individuation) {
        this.individuation = individuation;
    }

    public FactionInfo getFaction() {
        return faction;
    }

    /**
     * Both delegate to the faction object, so setFaction must have run first; fromProfileJson sets
     * it from FactionInfo.parse.
     */
    public boolean isFactionAdmin() {
        return getFaction().isManager();
    }

    public int getFactionIconResId() {
        return getFaction().getPendantResId();
    }

    public void setFaction(FactionInfo faction) {
        this.faction = faction;
    }

    public String getSexText() {
        return sexText;
    }

    public void setSexText(String sexText) {
        this.sexText = sexText;
    }

    /**
     * region Joke tag.
     */
    public List<TagModel> getJokeTags() {
        return jokeTags;
    }

    public void setJokeTags(List<TagModel> tags) {
        this.jokeTags = tags;
    }

    public String getAgeText() {
        return ageText;
    }

    public void setAgeText(String ageText) {
        this.ageText = ageText;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public int getJokeCount() {
        return jokeCount;
    }

    public void setJokeCount(int jokeCount) {
        this.jokeCount = jokeCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getSignEnterUrl() {
        return signEnterUrl;
    }

    public void setSignEnterUrl(String signEnterUrl) {
        this.signEnterUrl = signEnterUrl;
    }

    @Override
    public void updateFollowState(boolean isFollowed, boolean isManual) {
        // The parent records the new follow state first, then the local fan count moves by one in
        // the matching direction. Every call adjusts the count, with no comparison against the
        // previous state, so two calls with true add two fans.
        super.updateFollowState(isFollowed, isManual);
        if (isFollowed) {
            increaseFanCount();
        } else {
            decreaseFanCount();
        }
    }

    public boolean isLikeable() {
        return likeable;
    }

    public void setLikeable(boolean likeable) {
        this.likeable = likeable;
    }

    /* region Favor */
    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    /**
     * Moves favorCount by exactly one per call, adding for true and removing for false, without
     * consulting the likeable flag.
     */
    public void changeFavor(boolean favored) {
        if (favored) {
            ++this.favorCount;
        } else {
            --this.favorCount;
        }
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }

    public String getFavorText() {
        // Above 10000 the count is divided by 10000.0 and the formatted quotient goes into
        // favor_count_template, so 12345 passes format(1.2345). A count of exactly 10000 or less
        // is shown as the plain integer.
        return favorCount > 10000
                ? Biule.getStringResource(R.string.favor_count_template, StringUtils.format((favorCount / 10000.0)))
                : favorCount + "";
    }

    public String getVisitorText() {
        // Same rule as getFavorText, and it reuses favor_count_template for the visitor count.
        return visitorCount > 10000
                ? Biule.getStringResource(R.string.favor_count_template, StringUtils.format((visitorCount / 10000.0)))
                : visitorCount + "";
    }

    @DrawableRes
    public int getFavorIcon() {
        // A likeable profile gets the outline selector; when likeable is false the pressed icon is
        // shown.
        return likeable ? R.drawable.app_selector_icon_favor_outline_white : R.drawable.app_icon_good_pressed;
    }
    /* endregion Favor */

    /* region Fan */
    public void increaseFanCount() {
        ++this.fanCount;
    }

    public void decreaseFanCount() {
        --this.fanCount;
    }
    /* endregion Fan */

    /* region Follow */
    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    @Override
    public int getFollowIcon() {
        // Follow state 1 maps to the following icon and 2 to the following_each icon. Any other
        // value, including the 0 that a missing follow_tag gives, keeps the unfollowing default.
        int followIcon = R.drawable.app_selector_icon_unfollowing_small;
        switch (getFollowState()) {
            case 1: {
                followIcon = R.drawable.app_selector_icon_following_small;
                break;
            }
            case 2: {
                followIcon = R.drawable.app_selector_icon_following_each_small;
                break;
            }
        }
        return followIcon;
    }

    public int getProfileFollowText() {
        // Uses the same state mapping as getFollowIcon: states 1 and 2 pick their strings, and
        // everything else falls back to follow_ta.
        int followText = R.string.follow_ta;

        switch (getFollowState()) {
            case 1: {
                followText = R.string.following;
                break;
            }
            case 2: {
                followText = R.string.following_each;
                break;
            }
        }
        return followText;
    }

    public boolean isFollowed() {
        int followState = getFollowState();
        // Only states 1 and 2 count as followed, matching the two non-default branches of
        // getFollowIcon and getProfileFollowText.
        return followState == 1 || followState == 2;
    }
    /* endregion Follow */

    public String getCoverUrl() {
        // The stored path is resolved on every call, so a value written through setCoverUrl shows
        // up on the next read.
        return ApiEnvironment.resolveUrl(individuation.getUrl());
    }

    public void setCoverUrl(String coverUrl) {
        individuation.setUrl(coverUrl);
    }

    public String getHeadgearUrl() {
        return ApiEnvironment.resolveUrl(individuation.getPendantUrl());
    }

    public String getPurfleUrl() {
        return ApiEnvironment.resolveUrl(individuation.getPendantSideUrl());
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getCoverStyle() {
        return individuation.getId();
    }

    public void setCoverStyle(int style) {
        individuation.setId(style);
    }

    public CalculateInfo getCalculateInfo() {
        return calculateInfo;
    }

    public void setCalculateInfo(CalculateInfo calculateInfo) {
        this.calculateInfo = calculateInfo;
    }

    public String getProfileText() {
        // Sex 1 and 2 pick the male and female strings. Any other value uses the unknow string,
        // whereas isSexUnknown is true only for 0.
        int genderText = R.string.unknow;

        switch (sex) {
            case 1: {
                genderText = R.string.male;
                break;
            }
            case 2: {
                genderText = R.string.female;
                break;
            }
        }

        // Fields are concatenated as they are, so a null ageText or zodiac is printed as "null".
        return ageText + " " + Biule.getStringResource(genderText) + " " + zodiac;
    }

    public boolean isSexUnknown() {
        return sex == 0;
    }

    public boolean isMale() {
        return sex == 1;
    }

    public boolean isFemale() {
        return sex == 2;
    }

    public boolean isCoverDefault() {
        // Cover id 0 is treated as the default cover; getCoverStyle returns this same id.
        return individuation.getId() == 0;
    }

    /**
     * Stays null when the profile JSON carries no "sign" object.
     */
    public SignInInfo getSignInInfo() {
        return signInInfo;
    }

    public void setSignInInfo(SignInInfo signInInfo) {
        this.signInInfo = signInInfo;
    }

    public static ProfileInfo fromProfileJson(JsonObject object) {
        // User fields come from the nested userInfo object, while cover_new and sign_enter are
        // read from the top-level object.
        JsonObject userInfo = JsonUtils.getJsonObject(object, "userInfo");
        long coverTimestamp = JsonUtils.getLong(object, "cover_new");

        ProfileInfo profile = new ProfileInfo();
        String username = JsonUtils.getString(userInfo, "username");
        String userIcon = JsonUtils.getString(userInfo, "user_icon");
        int jokeCount = JsonUtils.getInt(userInfo, "user_jokes");
        int followCount = JsonUtils.getInt(userInfo, "follow");
        int fanCount = JsonUtils.getInt(userInfo, "follower");
        int commentCount = JsonUtils.getInt(userInfo, "total_comments");
        int favorCount = JsonUtils.getInt(userInfo, "like_num");
        int visitorCount = JsonUtils.getInt(userInfo, "visitor");
        // A missing user_id gives -1, and a missing follow_tag, sex or birthday gives 0. The
        // follow and sex mappings above treat 0 as not followed and unknown.
        int userId = JsonUtils.getInt(userInfo, "user_id", -1);
        int followState = JsonUtils.getInt(userInfo, "follow_tag", 0);
        int sex = JsonUtils.getInt(userInfo, "sex", 0);
        int birthday = JsonUtils.getInt(userInfo, "birthday", 0);
        int popularity = JsonUtils.getInt(userInfo, "total_funny");
        String signature = JsonUtils.getString(userInfo, "signature", "");
        // The flag is inverted: a user_like_tag of 0, or no tag at all, makes the profile
        // likeable, and any non-zero tag makes it not likeable.
        boolean likeable = JsonUtils.getInt(userInfo, "user_like_tag", 0) == 0;
        JsonObject faction = JsonUtils.getJsonObject(userInfo, "faction");
        String signEnterUrl = JsonUtils.getString(JsonUtils.getJsonObject(object, "sign_enter"), "url");
        VerifiedInfo verifiedInfo = VerifiedInfo.fromJson(JsonUtils.getJsonObject(userInfo, "verified"));
        JsonObject individuation = JsonUtils.getJsonObject(userInfo, "cover");
        JsonObject calculateInfo = JsonUtils.getJsonObject(userInfo, "calculate_info");
        JsonObject sign = JsonUtils.getJsonObject(userInfo, "sign");

        // Gender text, age text and zodiac are all derived from the raw ints rather than read from
        // JSON, so a birthday of 0 still goes through the UserInfo helpers.
        String sexText = UserInfo.getGenderName(sex);
        // Age show as text.
        String age = UserInfo.getAgeTextByBirthday(birthday);
        // Zodiac show as text.
        String zodiac = UserInfo.getZodiacName(birthday);
        // Build default signature.
        String defaultSignature = UserInfo.withDefaultSignature(signature);

        profile.setUsername(username);
        // The raw user_icon value is stored as the URL built by ApiEnvironment.getImageUrl, and
        // getIcon returns that built URL.
        profile.setIcon(ApiEnvironment.getImageUrl(userIcon));
        profile.setSexText(sexText);
        profile.setSex(sex);
        profile.setBirthday(birthday);
        profile.setZodiac(zodiac);
        profile.setAgeText(age);
        // The stored signature is whatever withDefaultSignature returns, and a missing signature
        // field reaches it as an empty string.
        profile.setSignature(defaultSignature);
        profile.setUserId(userId);
        profile.setVerifyInfo(verifiedInfo);

        profile.setJokeCount(jokeCount);
        profile.setFanCount(fanCount);
        profile.setFollowCount(followCount);
        profile.setCommentCount(commentCount);
        profile.setFollowState(followState);

        profile.setFavorCount(favorCount);
        profile.setVisitorCount(visitorCount);
        profile.setLikeable(likeable);
        profile.setPopularity(popularity);

        profile.setFaction(FactionInfo.parse(faction));
        profile.setIndividuation(Individuation.fromJson(individuation));
        profile.setTimestamp(coverTimestamp);

        // Only non-empty objects are parsed; otherwise the field keeps its null default, which
        // readers must handle.
        if (!JsonUtils.isEmpty(calculateInfo)) {
            profile.setCalculateInfo(CalculateInfo.fromJson(calculateInfo));
        }

        // Sign-in info is parsed the same way UserInfo.fromJson reads it.
        if (!JsonUtils.isEmpty(sign)) {
            profile.setSignInInfo(SignInInfo.fromJson(sign));
        }

        // The sign-enter URL is stored in the signEnterUrl field.
        profile.setSignEnterUrl(signEnterUrl);

        return profile;
    }
}
