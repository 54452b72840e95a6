/*
 * Holds a user's faction standing parsed from a JSON object and maps it to a pendant drawable id.
 * parse fills every field and defaults each missing key to 0, so a response without "faction_id"
 * gives an object whose hasFaction is false. getPendantResId reads factionId and total together.
 * The total chooses between the selector pendants and the grey icons, and the id picks the
 * creator, explorer or judger image within that set.
 */
package com.m4399.biule.module.faction;

import com.google.gson.JsonObject;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.JsonUtils;

public class FactionInfo {

    //派别id
    private int factionId;
    /**
     * Filled from "total". Any value above 1000 switches getPendantResId from the grey icons to
     * the selector pendants.
     */
    private int total;
    private int week;
    private boolean manager;

    public int getFactionId() {
        return factionId;
    }

    public void setFactionId(int factionId) {
        this.factionId = factionId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    /**
     * Whether the user manages the faction ("is_manager" of 1).
     */
    public boolean isManager() {
        return manager;
    }

    public static FactionInfo parse(JsonObject object) {
        FactionInfo factionInfo = new FactionInfo();

        final int factionId = JsonUtils.getInt(object, "faction_id", 0);
        final int total = JsonUtils.getInt(object, "total", 0);
        final int week = JsonUtils.getInt(object, "week", 0);

        factionInfo.setFactionId(factionId);
        factionInfo.setTotal(total);
        factionInfo.setWeek(week);
        // Only an exact 1 counts as manager. 0, a missing key or any other number gives false.
        factionInfo.manager = JsonUtils.getInt(object, "is_manager", 0) == 1;

        return factionInfo;
    }

    /**
     * 0 is the parse default, so false means no id was sent or the server sent 0.
     */
    public boolean hasFaction() {
        return factionId != 0;
    }

    /**
     * 获取派别挂像id
     *
     * @return 挂像id
     */
    public int getPendantResId() {
        // Starts at 0 and is returned unchanged when factionId is not 1, 2 or 3, which includes
        // every object where hasFaction is false.
        int resId = 0;
        // The comparison is strict. factionId 2 with total 1001 gives the explorer selector, but
        // with total 1000 it gives the grey explorer icon.
        if (total > 1000) {
            //共有id为1-3
            switch (factionId) {
                case 1:
                    resId = Biule.getDrawableIdentifier("app_selector_pendant_creator");
                    break;
                case 2:
                    resId = Biule.getDrawableIdentifier("app_selector_pendant_explorer");
                    break;
                case 3:
                    resId = Biule.getDrawableIdentifier("app_selector_pendant_judger");
                    break;
                default:
                    break;
            }
        } else {
            //共有id为1-3
            switch (factionId) {
                case 1:
                    resId = Biule.getDrawableIdentifier("app_icon_pendant_creator_grey");
                    break;
                case 2:
                    resId = Biule.getDrawableIdentifier("app_icon_pendant_explorer_grey");
                    break;
                case 3:
                    resId = Biule.getDrawableIdentifier("app_icon_pendant_judger_grey");
                    break;
                default:
                    break;
            }
        }
        return resId;
    }
}
