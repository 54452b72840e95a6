/*
 * Models a user's progress through the faction steps, as the step request returns it. fromJson
 * copies "step", "recommend" and "faction_id" into the three fields. isStepTwo and isStepThree
 * compare step against STEP_MIDDLE and STEP_FINAL. The EXTRA_ constants are key names for passing
 * faction values between screens; this class only declares them.
 */
package com.m4399.biule.module.faction;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

public class FactionStep extends SceneModel {
    public static final String EXTRA_RECOMMEND="com.m4399.biule.extra.FACTION_RECOMMEND";
    //用户阵营id
    public static final String EXTRA_FACTION_ID="com.m4399.biule.extra.FACTION_ID";
    public static final String EXTRA_FIRST="com.m4399.biule.extra.FACTION_FIRST";
    public static final String EXTRA_CONTRIBUTION="com.m4399.biule.extra.FACTION_CONTRIBUTION";
    /**
     * These four keys lack the ".extra" segment that the four above use, so readers must use the
     * constants rather than retyping the strings.
     */
    public static final String EXTRA_TASK="com.m4399.biule.FACTION_TASK";
    public static final String EXTRA_TIP_TIME="com.m4399.biule.FACTION_TIP_TIME";
    public static final String EXTRA_WEEK_REWARD="com.m4399.biule.FACTION_WEEK_REWARD";
    public static final String EXTRA_TIP_POSITION="com.m4399.biule.FACTION_TIP_POSITION";

    /**
     * A freshly constructed instance has step 0, which matches none of these, so isStepTwo and
     * isStepThree both return false until fromJson sets a value.
     */
    public static final int STEP_START = 1;
    public static final int STEP_MIDDLE = 2;
    public static final int STEP_FINAL = 3;

    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;

    private int step;
    private int recommend;
    private int factionId;

    public FactionStep() {
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getFactionId() {
        return factionId;
    }

    public void setFactionId(int factionId) {
        this.factionId = factionId;
    }

    public static FactionStep fromJson(JsonObject object) {
        FactionStep step = new FactionStep();
        // Uses the JsonUtils overload without a default, unlike FactionInfo.parse, so absent keys
        // get whatever that overload returns.
        final int stepNumber = JsonUtils.getInt(object, "step");
        final int recommend = JsonUtils.getInt(object, "recommend");
        final int factionId = JsonUtils.getInt(object, "faction_id");
        step.setStep(stepNumber);
        step.setRecommend(recommend);
        step.setFactionId(factionId);
        return step;
    }

    public boolean isStepTwo() {
        return getStep() == STEP_MIDDLE;
    }

    public boolean isStepThree() {
        return getStep() == STEP_FINAL;
    }
}
