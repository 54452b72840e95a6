/*
 * Holds what the server reports about an activity pendant: the pendant itself, the activity id and
 * url, a notice text, start and end times, and whether the user has already received it. fromJson
 * builds it from the cover-review response. PreviewPresenter compares the times with the server
 * time to choose the button state, and opens the url when the pendant is not yet received.
 */
package com.m4399.biule.module.user.individuation.pendant.preview;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.individuation.pendant.Pendant;
import com.m4399.biule.util.JsonUtils;

public class PreviewInfo extends SceneModel {
    private String url;
    private boolean received;
    private String notice;
    private long startTime;
    private long endTime;
    private int id;
    private Pendant pendant;

    public Pendant getPendant() {
        return pendant;
    }

    public void setPendant(Pendant pendant) {
        this.pendant = pendant;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Stores the value multiplied by 1000, so 1500000000 becomes 1500000000000 and the getter
     * returns the scaled value. The presenter compares this stored value with the request's server
     * time.
     */
    public void setStartTime(long startTime) {
        this.startTime = 1000 * startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Scaled by 1000 in the same way as setStartTime.
     */
    public void setEndTime(long endTime) {
        this.endTime = 1000 * endTime;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public static PreviewInfo fromJson(JsonObject resultResponse) {
        // The activity fields come from the nested hd_info object, while is_received and icon_info
        // sit at the top level of the response.
        JsonObject hdInfo = JsonUtils.getJsonObject(resultResponse, "hd_info");
        int id = JsonUtils.getInt(hdInfo, "hd_id");
        String url = JsonUtils.getString(hdInfo, "hd_url");
        JsonArray noticeArray = JsonUtils.getJsonArray(hdInfo, "notice");
        StringBuilder notice = new StringBuilder();
        // Notice entries are joined with newlines and no trailing one, so ["a","b"] gives "a\nb"
        // and an empty array gives an empty string.
        for (int i = 0; i < noticeArray.size(); i++) {
            notice.append(noticeArray.get(i).getAsString());

            if (i != noticeArray.size() - 1) {
                notice.append('\n');
            }
        }
        long startTime = JsonUtils.getLong(hdInfo, "start_time");
        long endTime = JsonUtils.getLong(hdInfo, "end_time");

        int isReceived = JsonUtils.getInt(resultResponse, "is_received");

        Pendant pendant = Pendant.fromJson(JsonUtils.getJsonObject(resultResponse, "icon_info"));

        PreviewInfo info = new PreviewInfo();
        info.setPendant(pendant);
        info.setId(id);
        info.setUrl(url);
        info.setNotice(notice.toString());
        info.setStartTime(startTime);
        info.setEndTime(endTime);
        // Only 1 counts as received; 0 or any other number means not received.
        info.setReceived(isReceived == 1);
        return info;
    }
}
