/*
 * Models one fight row parsed from a server JSON object: the factories build an instance and fill
 * it through parse, which reads ids, statuses, text and the image path and converts them for
 * display. fromJsonWithTime sets baseTime before parsing so the relative time is formatted against
 * it, while fromJson leaves it at zero. The image status drives isLegal and getStatusTip, and the
 * fight status drives isDoutuLegal, all compared with the status codes in FightItems. The fresh
 * and pending flags are not read from JSON and are set only by callers.
 */
package com.m4399.biule.module.fight;

import android.support.annotation.StringRes;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.PhotoUrls;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.TimeFormatter;

public class FightData extends SceneModel {

    public static final String EXTRA_FIGHT_ID = "com.m4399.biule.extra.FIGHT_ID";
    public static final String EXTRA_FIGHT_PHOTO = "com.m4399.biule.extra.FIGHT_PHOTO";

    private int id;
    private int toDoutuId;
    private int power;
    private Photo photo;
    private String names;
    private String username;
    private String icon;
    private String imageUrl;
    private boolean funny;
    private boolean fresh;
    private boolean pending;
    private String time;

    private int userId;

    private int imagesStatus;
    private int doutuStatus;

    /**
     * Reference time that parse passes to TimeFormatter.formatRelativeTo, so it has to be assigned
     * before parse runs, which parseWithTime does.
     */
    private long baseTime;

    private String text;

    public static FightData fromJson(JsonObject object) {
        FightData fightData = new FightData();
        fightData.parse(object);
        return fightData;
    }

    public static FightData fromJsonWithTime(JsonObject object, long baseTime) {
        FightData fightData = new FightData();
        fightData.parseWithTime(object, baseTime);
        return fightData;
    }

    protected void parseWithTime(JsonObject object, long baseTime) {
        this.baseTime = baseTime;
        parse(object);
    }

    @Override
    protected void parse(JsonObject object) {
        int id = JsonUtils.getInt(object, "doutu_id");
        int toDoutuId = JsonUtils.getInt(object, "to_doutu_id");
        int power = JsonUtils.getInt(object, "power_f");
        int userId = JsonUtils.getInt(object, "user_id");
        int doutuStatus = JsonUtils.getInt(object, "doutu_status");
        int imagesStatus = JsonUtils.getInt(object, "images_status");
        long time = JsonUtils.getInt(object, "doutu_time");
        String text = JsonUtils.getString(object, "doutu_char");
        String photo = JsonUtils.getString(object, "doutu_img");
        String names = JsonUtils.getString(object, "doutu_names");
        String username = JsonUtils.getString(object, "username");
        String icon = JsonUtils.getString(object, "user_icon");
        String showTime = TimeFormatter.formatRelativeTo(time, this.baseTime);
        // funny_tag is optional: when it is absent, funny keeps its prior value, false on a new
        // instance, and when present only the value 1 counts as funny.
        if (JsonUtils.has(object, "funny_tag")) {
            setFunny(JsonUtils.getInt(object, "funny_tag") == 1);
        }

        setId(id);
        setToDoutuId(toDoutuId);
        setUserId(userId);
        setDoutuStatus(doutuStatus);
        setImagesStatus(imagesStatus);
        setPower(power);
        setText(text);
        setTime(showTime);
        // The same raw doutu_img path feeds both the Photo and the resolved imageUrl, while the
        // icon is resolved through ApiEnvironment instead.
        setPhoto(Photo.from(photo));
        setNames(names);
        setUsername(username);
        setIcon(ApiEnvironment.getImageUrl(icon));
        setImageUrl(PhotoUrls.resolvePhotoUrl(photo));
    }

    /**
     * An image passes only when its status is neither illegal (-1) nor unchecked (-5); OK and the
     * other negative codes all pass.
     */
    public boolean isLegal() {
        return imagesStatus != FightItems.STATUS_ILLEGAL && imagesStatus != FightItems.STATUS_UNCHECKED;
    }

    /**
     * Checks only the fight status and only against illegal, so an unchecked fight still passes
     * here, unlike with isLegal.
     */
    public boolean isDoutuLegal() {
        return doutuStatus != FightItems.STATUS_ILLEGAL;
    }

    /**
     * Returns a tip for an illegal or unchecked image and 0 for any other status, so callers have
     * to treat 0 as no tip.
     */
    @StringRes
    public int getStatusTip() {
        int strId = 0;
        switch (imagesStatus) {
            case FightItems.STATUS_ILLEGAL:
                strId = R.string.photo_fight_illegal_tip;
                break;
            case FightItems.STATUS_UNCHECKED:
                strId = R.string.photo_fight_unchecked_tip;
                break;
            default:
                break;
        }
        return strId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getToDoutuId() {
        return toDoutuId;
    }

    public void setToDoutuId(int toDoutuId) {
        this.toDoutuId = toDoutuId;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isFunny() {
        return funny;
    }

    /**
     * Takes a boxed Boolean that is unboxed into the primitive field; FightItemUpdater passes
     * Boolean.valueOf(true) and parse passes the result of a comparison.
     */
    public void setFunny(Boolean funny) {
        this.funny = funny;
    }

    public boolean isFresh() {
        return fresh;
    }

    /**
     * FightListRequest sets this on the first displayable fight of page one, and
     * FightItemPresenter shows the corner badge from it.
     */
    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * parse never sets this, so it stays false unless a caller sets it.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDoutuStatus() {
        return doutuStatus;
    }

    public void setDoutuStatus(int doutuStatus) {
        this.doutuStatus = doutuStatus;
    }

    public int getImagesStatus() {
        return imagesStatus;
    }

    public void setImagesStatus(int imagesStatus) {
        this.imagesStatus = imagesStatus;
    }
}
