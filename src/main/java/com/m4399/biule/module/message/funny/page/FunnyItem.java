/*
 * Holds one row of the received-funny list and builds it from server JSON. parseFunny reads a joke
 * entry and parseDoutu a doutu entry; both format the funny time relative to the server time, map
 * a photo value of "0" to a null photo, and build the avatar URL and the verification and theme
 * objects. The view holder reads the getters, and hasPhoto decides whether the row shows a picture
 * or text.
 */
package com.m4399.biule.module.message.funny.page;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.individuation.Individuation;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.TimeFormatter;

/**
 * 收到的好笑/斗图列表 row
 */

public class FunnyItem extends SceneModel {
    //用户 id
    private int userId;
    //昵称
    private String nickname;
    //头像
    private String avatar;
    //时间
    private String time;
    //好笑id
    private int funnyId;
    //段子id
    private int jokeId;
    //段子类型，7 为图片
    private int jokeType;
    //注释
    private String text;
    //配图
    private String photo;
    /**
     * Verification built from the "verified" object; the view holder reads its icon resource and
     * verified flag.
     */
    private VerifiedInfo verify;

    //个性化主题
    private Individuation individuation;


    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickName) {
        this.nickname = nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getJokeId() {
        return this.jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
    }

    public int getJokeType() {
        return this.jokeType;
    }

    public void setJokeType(int funnyType) {
        this.jokeType = funnyType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }


    public int getFunnyId() {
        return this.funnyId;
    }

    public void setFunnyId(int funnyId) {
        this.funnyId = funnyId;
    }


    /**
     * True when the row has a picture; the parse methods store null when the server sent "0", so
     * such rows show the text instead.
     */
    public boolean hasPhoto() {
        return photo != null;
    }


    public VerifiedInfo getVerify() {
        return verify;
    }

    public void setVerify(VerifiedInfo verify) {
        this.verify = verify;
    }

    public Individuation getIndividuation() {
        return individuation;
    }

    public void setIndividuation(Individuation individuation) {
        this.individuation = individuation;
    }

    /**
     * Resolves the theme's pendant URL through ApiEnvironment, using the individuation set by the
     * parse methods.
     */
    public String getHeadgear() {
        return ApiEnvironment.resolveUrl(individuation.getPendantUrl());
    }


    /**
     * Parses an ordinary joke entry. The time text comes from formatting funny_time relative to
     * the serverTime passed in, which the list request takes from its response, so all rows of a
     * page are measured against the same moment.
     */
    public static FunnyItem parseFunny(JsonObject object, long serverTime) {
        FunnyItem row = new FunnyItem();
        // 获取json
        int funnyId = JsonUtils.getInt(object, "funny_id");
        int jokeId = JsonUtils.getInt(object, "joke_id");
        int userId = JsonUtils.getInt(object, "user_id");
        int funnyType = JsonUtils.getInt(object, "joke_type");

        long funnyTime = JsonUtils.getLong(object, "funny_time");
        String userName = JsonUtils.getString(object, "username");
        String jokePhoto = JsonUtils.getString(object, "joke_photo");
        String jokeChar = JsonUtils.getString(object, "joke_char");
        // A missing user_icon falls back to "0" before being turned into the avatar URL.
        String userIcon = JsonUtils.optString(object, "user_icon", "0");
        String nowDate = TimeFormatter.formatRelativeTo(funnyTime, serverTime);

        // 是否认证
        JsonObject verifyJson = JsonUtils.getJsonObject(object, "verified");
        // 个性化主题
        JsonObject individuationJson = JsonUtils.getJsonObject(object, "cover");
        // 传过来的图片为"0"就置为null
        String jokePhotoUrl = "0".equals(jokePhoto) ? null : ApiEnvironment.buildImageUrl(jokePhoto, "~60x60", false);
        String avatarUrl = ApiEnvironment.getImageUrl(userIcon);

        // 赋值
        row.setFunnyId(funnyId);
        row.setUserId(userId);
        row.setJokeId(jokeId);
        // joke_type is kept so the view holder can open picture detail for type 7 and joke detail
        // otherwise.
        row.setJokeType(funnyType);
        row.setNickname(userName);
        row.setText(jokeChar);
        row.setPhoto(jokePhotoUrl);
        row.setAvatar(avatarUrl);
        row.setTime(nowDate);
        row.setVerify(VerifiedInfo.fromJson(verifyJson));
        row.setIndividuation(Individuation.fromJson(individuationJson));
        return row;
    }

    /**
     * Parses a doutu entry: the id comes from doutu_id and the picture from doutu_img, but both
     * land in the same jokeId and photo fields that parseFunny fills.
     */
    public static FunnyItem parseDoutu(JsonObject object, long serverTime) {
        FunnyItem row = new FunnyItem();
        // 获取json
        int funnyId = JsonUtils.getInt(object, "funny_id");
        // doutu_id goes into jokeId, which the view holder passes to the fight image detail screen
        // outside scene 23.
        int jokeId = JsonUtils.getInt(object, "doutu_id");
        int userId = JsonUtils.getInt(object, "user_id");

        long funnyTime = JsonUtils.getLong(object, "funny_time");
        String userName = JsonUtils.getString(object, "username");
        String jokePhoto = JsonUtils.getString(object, "doutu_img");
        String jokeChar = JsonUtils.getString(object, "joke_char");
        String userIcon = JsonUtils.optString(object, "user_icon", "0");
        String nowDate = TimeFormatter.formatRelativeTo(funnyTime, serverTime);

        // 是否认证
        JsonObject verifyJson = JsonUtils.getJsonObject(object, "verified");
        // 个性化主题
        JsonObject individuationJson = JsonUtils.getJsonObject(object, "cover");
        // 传过来的图片为"0"就置为null
        String jokePhotoUrl = "0".equals(jokePhoto) ? null : ApiEnvironment.buildImageUrl(jokePhoto, "~60x60", false);
        String avatarUrl = ApiEnvironment.getImageUrl(userIcon);

        // 赋值
        row.setFunnyId(funnyId);
        row.setUserId(userId);
        // jokeType is never set here and stays 0; the view holder only reads it in scene 23, which
        // doutu lists don't get.
        row.setJokeId(jokeId);
        row.setNickname(userName);
        row.setText(jokeChar);
        row.setPhoto(jokePhotoUrl);
        row.setAvatar(avatarUrl);
        row.setTime(nowDate);
        row.setVerify(VerifiedInfo.fromJson(verifyJson));
        row.setIndividuation(Individuation.fromJson(individuationJson));
        return row;
    }
}
