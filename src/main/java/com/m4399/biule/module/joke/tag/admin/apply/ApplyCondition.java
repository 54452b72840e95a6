/*
 * Base for one admin-application requirement. Subclasses supply the icon, label, description and
 * an optional highlight range, while the page model fills in the achieved flag from JSON and the
 * display text built from the description.
 */
package com.m4399.biule.module.joke.tag.admin.apply;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;

public abstract class ApplyCondition {
    public static final String KEY_FOLLOWER = "follower";
    public static final String KEY_REVIEW = "review";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_TAG = "tag";
    public static final String KEY_CREATOR = "creator";
    public static final String KEY_ENROLL = "enroll";

    private boolean achieved;
    private CharSequence currentText;

    public abstract int getIconResource();

    protected abstract String getConditionText();

    protected abstract String getDescription();

    /**
     * Null means the description is shown plain. Otherwise element 0 is the start index and
     * element 1 the length, so {2, 3} colors characters 2 to 4.
     */
    protected int[] getHighlightRange() {
        return null;
    }

    public CharSequence getCurrentText() {
        return currentText;
    }

    public void setCurrentText(CharSequence currentText) {
        this.currentText = currentText;
    }

    public boolean isAchieved() {
        return achieved;
    }

    public void setAchieved(boolean achieved) {
        this.achieved = achieved;
    }

    /**
     * Only an "accept" value of exactly 1 counts as achieved; 0 or any other number gives false.
     */
    protected void parseAchieved(JsonObject conditionJson) {
        setAchieved(JsonUtils.getInt(conditionJson, "accept") == 1);
    }
}
