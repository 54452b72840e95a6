/*
 * Model for one row in the series list, filled from a JSON object by fromJson through parse.
 * SeriesPageRequest turns each object in its result into one of these. SeriesItemDelegate reads
 * the picture flag and sets the big flag while choosing a layout. SeriesItemPresenter then binds
 * the fields to the row view, and opens the detail screen with the subject id on click.
 */
package com.m4399.biule.module.joke.series;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

public class SeriesItem extends SceneModel {
    public static final String PUSH_TIME_KEY = "joke.series.push.time";
    /**
     * Intent extra key that SeriesDetailActivity writes and SeriesDetailPresenter reads; the value
     * carried under it is a subject id, not a series id.
     */
    public static final String EXTRA_SERIES_ID = "com.m4399.biule.extra.JOKE_SERIES_ID";

    private int seriesId;
    private int subjectId;
    private String title;
    private String photoUrl;
    private String userName;
    private int views;
    private boolean unread;
    /**
     * parse never sets this, so a parsed item uses the picture layout only if other code sets it
     * to true.
     */
    private boolean picture;
    /**
     * parse never sets this; SeriesItemDelegate.getViewType sets it for every fifth position, and
     * it then selects the large image and the "big" analytics label.
     */
    private boolean big;

    public boolean isBig() {
        return big;
    }

    public void setBig(boolean big) {
        this.big = big;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public boolean isPicture() {
        return picture;
    }

    public void setPicture(boolean picture) {
        this.picture = picture;
    }

    @Override
    protected void parse(JsonObject object) {
        int id = JsonUtils.getInt(object, "id");
        boolean unread = JsonUtils.getBoolean(object, "unread");
        // The raw img value is passed through ApiEnvironment.resolveImageUrl before it is stored,
        // so photoUrl holds the resolved form.
        String photoUrl = ApiEnvironment.resolveImageUrl(JsonUtils.getString(object, "img"));
        String userName = JsonUtils.getString(object, "username");
        int views = JsonUtils.getInt(object, "views");
        String title = JsonUtils.getString(object, "name");
        int subjectId = JsonUtils.getInt(object, "subject_id");

        setSeriesId(id);
        setSubjectId(subjectId);
        setUnread(unread);
        setPhotoUrl(photoUrl);
        setViews(views);
        setUserName(userName);
        setTitle(title);
    }

    /**
     * Builds a fresh item and fills it with parse; the picture and big flags keep their default
     * false.
     */
    public static SeriesItem fromJson(JsonObject object) {
        SeriesItem item = new SeriesItem();
        item.parse(object);
        return item;
    }
}
