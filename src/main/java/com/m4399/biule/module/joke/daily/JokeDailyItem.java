/*
 * Model of one daily joke row, parsed from JSON by fromJson, plus the state of its three-slot
 * danmaku window. buildPage produces a full window of three items. nextItem returns the item to
 * append on each tick while the holder removes the first, so the window slides over the comments.
 * Both share cursor, lastCursor and firstRound, and nextItem keeps lastCursor at the window's
 * start, so a later buildPage rebuilds the window last shown.
 */
package com.m4399.biule.module.joke.daily;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class JokeDailyItem extends SceneModel {

    private int userId; // 用户ID
    private int jokeId;
    private String time; // 发帖时间
    private String nickname; // 用户昵称
    private String avatar; // 用户头像
    private int photoWidth;
    private int photoHeight;
    private String photo;
    private String rawPhoto;
    private String hotValue;
    private String photoSource;
    private List<DanmakuComment> comments;
    /**
     * True until the slide has passed the third slot; while true, buildPage pads the start of the
     * page with blanks.
     */
    private boolean firstRound = true;
    private boolean danmakuOn;
    private boolean commentsLoaded = true;
    private int cursor;
    /**
     * Where buildPage restarts: during the first round it equals cursor, afterwards the index of
     * the first item in the visible window.
     */
    private int lastCursor;
    /**
     * Shared by every instance, so a page may hold the same blank object several times.
     */
    private static BlankDanmaku blankItem;
    private static final int MAX_VISIBLE = 3;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickName) {
        this.nickname = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
    }

    public String getPhotoSource() {
        return photoSource;
    }

    public void setPhotoSource(String photoSource) {
        this.photoSource = photoSource;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setRawPhoto(String rawPhoto) {
        this.rawPhoto = rawPhoto;
    }

    public List<DanmakuComment> getComments() {
        return comments;
    }

    public void setComments(List<DanmakuComment> comments) {
        this.comments = comments;
    }

    public boolean isDanmakuOn() {
        return danmakuOn;
    }

    public void setDanmakuOn(boolean danmakuOn) {
        this.danmakuOn = danmakuOn;
    }

    public boolean isCommentsLoaded() {
        return commentsLoaded;
    }

    public void setCommentsLoaded(boolean commentLoaded) {
        this.commentsLoaded = commentLoaded;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public String getRawPhotoKey() {
        return rawPhoto;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    /**
     * Requires a non-null comment list. Example with five comments on a fresh item: lastCursor 0
     * gives 3 blanks, capped to 2, so the page is blank, blank, comment 0, and cursor ends at 1.
     * With firstRound false and lastCursor 3, the page is comments 3 and 4, then 0 after wrapping.
     */
    public List<AdapterItem> buildPage() {
        int size = comments.size();
        // With fewer than three comments the cursor walks three slots instead of the list, and
        // slots past the end become blanks.
        boolean few = size < MAX_VISIBLE;
        cursor = lastCursor;
        int blanks = 0;
        if (firstRound) {
            // Blanks fill the slots not yet reached. lastCursor 2 gives one blank followed by the
            // first two slots, matching the window nextItem left behind.
            blanks = MAX_VISIBLE - cursor;
            if (blanks >= MAX_VISIBLE) {
                blanks = 2;
            }
            cursor = 0;
        }

        List<AdapterItem> page = new ArrayList<>(MAX_VISIBLE);

        int i = 0;
        // add blank
        for (; i < blanks; i++) {
            page.add(getBlankItem());
        }

        for (i = 0; i < MAX_VISIBLE - blanks; i++) {

            if (few && cursor >= MAX_VISIBLE) {
                cursor = 0;
            }

            if (!few && cursor >= size) {
                cursor = 0;
            }

            AdapterItem item = cursor >= size ? getBlankItem() : comments.get(cursor);
            page.add(item);
            cursor++;
        }
        return page;
    }

    /**
     * Returns the item for the slot after the window and advances the cursor. With one comment,
     * after the first page, successive calls yield blank, blank, comment 0 and repeat, since
     * cursor cycles through slots 1, 2, 0 and lastCursor follows it.
     */
    public BlankDanmaku nextItem() {

        int size = comments.size();
        BlankDanmaku item;
        if (size < MAX_VISIBLE) {
            if (cursor == MAX_VISIBLE) {
                cursor = 0;
            }

            item = cursor >= size ? getBlankItem() : comments.get(cursor);

            cursor++;
            if (cursor >= MAX_VISIBLE) {
                firstRound = false;
                cursor = 0;
            }
            lastCursor = cursor;
        } else {
            if (cursor >= size) {
                cursor = 0;
            }
            item = comments.get(cursor++);
            if (cursor >= MAX_VISIBLE) {
                firstRound = false;
            }
            if (firstRound) {
                lastCursor = cursor;
            } else {
                // In the steady state lastCursor is cursor minus three, wrapped into the list.
                // With five comments, cursor 4 gives 1. Cursor 1 gives -1, rewritten to 5 - 2 + 1
                // = 4, then 3. Cursor 2 gives 0, rewritten to 4.
                lastCursor = cursor - 2;
                if (lastCursor == 0) {
                    lastCursor = size - 1;
                } else {
                    if (lastCursor < 0) {
                        lastCursor = size - (MAX_VISIBLE - cursor) + 1;
                    }
                    lastCursor--;
                }
            }
        }
        return item;
    }

    public BlankDanmaku getBlankItem() {
        if (blankItem == null) {
            blankItem = new BlankDanmaku();
        }
        return blankItem;
    }

    public boolean isCommentListEmpty() {
        return comments == null || comments.size() == 0;
    }

    public static JokeDailyItem fromJson(JsonObject json, long serverTime) {
        int userId = JsonUtils.getInt(json, "user_id");
        int jokeId = JsonUtils.getInt(json, "joke_id");
        String avatar = JsonUtils.getString(json, "user_icon");
        String nickname = JsonUtils.getString(json, "username");
        String photo = JsonUtils.getString(json, "joke_photo");
        String photoSrc = JsonUtils.getString(json, "xiabb_img");
        long time = JsonUtils.getLong(json, "start_time");

        // The value "0" skips URL resolution: photoSource becomes null and the avatar stays "0".
        // Other values are resolved through ApiEnvironment.
        String photoSource = "0".equals(photo) ? null : ApiEnvironment.resolveUrl(photo);
        avatar = "0".equals(avatar) ? avatar : ApiEnvironment.getImageUrl(avatar);
        // The displayed photo is the raw joke_photo when FileHelper.isUsable accepts it, otherwise
        // the xiabb_img value; its dimensions are read from that same string below.
        photoSrc = FileHelper.isUsable(photo) ? photo : photoSrc;

        // Records whether the JSON carried a comments key at all, which differs from the list
        // being empty.
        boolean commentLoaded = !JsonUtils.isMissing(json, "comments");
        String hotValue = JsonUtils.getString(json, "hotValue", "0");
        String formatedTime = TimeFormatter.formatRelativeTo(time, serverTime);
        JsonArray jsonComments = JsonUtils.getJsonArray(json, "comments");
        List<DanmakuComment> comments = new ArrayList<>(jsonComments.size());
        for (int i = 0; i < jsonComments.size(); i++) {
            DanmakuComment comment = DanmakuComment.fromJson(jsonComments.get(i).getAsJsonObject());
            comments.add(comment);
        }

        JokeDailyItem item = new JokeDailyItem();
        item.setUserId(userId);
        item.setJokeId(jokeId);
        item.setAvatar(avatar);
        item.setNickname(nickname);
        item.setPhotoSource(photoSource);
        item.setRawPhoto(photo);
        item.setPhoto(photoSrc);
        item.setTime(formatedTime);
        item.setHotValue(hotValue);
        item.setComments(comments);
        item.setCommentsLoaded(commentLoaded);

        int[] dimension = Photo.getPhotoDimension(photoSrc);
        item.setPhotoWidth(dimension[0]);
        item.setPhotoHeight(dimension[1]);

        return item;
    }
}
