/*
 * Holds a tag's id, name, numeric icon id and last-modified stamp. parse, reached through
 * fromJson, fills all four from JSON, while toJson writes only id and name. writeToParcel and
 * CREATOR must use the same field order: int, String, int, long. getIconUrl puts the icon id in an
 * image path with the stamp as query, so a changed stamp gives a new URL. toTagModel copies the
 * fields into a TagModel marked subscribed.
 */
package com.m4399.biule.module.joke.tag.cell;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

public class TagCellModel extends SceneModel implements Parcelable {
    private int tagId;
    private String tagName;
    /**
     * A numeric id placed into the image URL path, not a drawable resource.
     */
    private int tagIcon;
    /**
     * Used as the icon URL's query string.
     */
    private long lastModified;

    /**
     * Used by fromJson, which fills the fields through parse.
     */
    public TagCellModel() {
    }

    public TagCellModel(int tagId, String tagName, int tagIcon, long lastModified) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagIcon = tagIcon;
        this.lastModified = lastModified;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(int tagIcon) {
        this.tagIcon = tagIcon;
    }

    public String getIconUrl() {
        // Host "h", icon 12 and lastModified 100 give "h/tag/12~360x360?100".
        return String.format("%s/tag/%s%s?%s", ApiEnvironment.getEnvConfig().getImageHost(), tagIcon, "~360x360", lastModified);
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public JsonObject toJson() {
        JsonObject result = new JsonObject();

        // Icon id and last-modified stamp are left out of this JSON.
        result.addProperty("tag_id", tagId);
        result.addProperty("tag_name", tagName);

        return result;
    }

    public static TagCellModel fromJson(JsonObject data) {
        TagCellModel result = new TagCellModel();
        result.parse(data);
        return result;
    }

    @Override
    protected void parse(JsonObject data) {
        // All four values are read first, then set through the setters.
        int tagId = JsonUtils.getInt(data, "tag_id");
        int iconId = JsonUtils.getInt(data, "tag_icon");
        String tagName = JsonUtils.getString(data, "tag_name");
        long lastModified = JsonUtils.getLong(data, "last_modified");

        setTagId(tagId);
        setTagIcon(iconId);
        setTagName(tagName);
        setLastModified(lastModified);
    }

    @Override
    public String toString() {
        // Returns the name, or null when no name was set.
        return tagName;
    }

    public TagModel toTagModel() {
        TagModel result = new TagModel();
        result.setTagId(getTagId());
        result.setTagName(getTagName());
        result.setTagIcon(tagIcon);
        result.setLastModified(lastModified);
        // Always marked subscribed, whatever the source of this cell.
        result.setSubscribed(true);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in createFromParcel.
        dest.writeInt(this.tagId);
        dest.writeString(this.tagName);
        dest.writeInt(this.tagIcon);
        dest.writeLong(this.lastModified);
    }

    public static final Creator<TagCellModel> CREATOR = new Creator<TagCellModel>() {
        @Override
        public TagCellModel createFromParcel(Parcel source) {
            // Reads in write order and builds the model through the four-field constructor.
            int tagId = source.readInt();
            String tagName = source.readString();
            int tagIcon = source.readInt();
            long lastModified = source.readLong();
            return new TagCellModel(tagId, tagName, tagIcon, lastModified);
        }

        @Override
        public TagCellModel[] newArray(int size) {
            return new TagCellModel[size];
        }
    };
}
