/*
 * Reads "tag_id" and decides the achieved state itself from that id and the tag being applied for.
 * When it is not achieved, it records whether an application is under review (stage 4) or admin
 * status is held (stage 6), and keeps the status string that decided this. parseAchieved must run
 * before getDescription or getHighlightRange, because both read the achieved state, stage and
 * enrollStatus.
 */
package com.m4399.biule.module.joke.tag.admin.apply.condition;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.joke.tag.admin.apply.ApplyCondition;
import com.m4399.biule.util.JsonUtils;

/**
 * Achieved when the user manages no tag, or manages the tag whose id equals applyTagId.
 */
public class TagAdminCondition extends ApplyCondition {
    /**
     * 0 from the server means the user manages no tag.
     */
    private int tagId;
    // 4: application under review, 6: already admin of a tag
    private int stage = 0;
    private int applyTagId;
    private String enrollStatus;

    /**
     * applyTagId is the tag being applied for. A parsed tagId equal to it still counts as
     * achieved.
     */
    public TagAdminCondition(int applyTagId) {
        this.applyTagId = applyTagId;
    }

    @Override
    public int getIconResource() {
        return R.drawable.app_icon_condition_tag_admin;
    }

    @Override
    protected void parseAchieved(JsonObject data) {
        super.parseAchieved(data);

        tagId = JsonUtils.getInt(data, "tag_id");
        boolean isAchieved = tagId == 0 || tagId == applyTagId;
        // Replaces the achieved state that the superclass parse may have set with the tag-id rule.
        setAchieved(isAchieved);
        if (tagId != 0) {
            enrollStatus = JsonUtils.getString(data, "enrolling");
            // "enrolling" is checked first, and "enroll_success" is read only when that is "0". If
            // both are "0", stage stays 0 and enrollStatus holds "0".
            if (!"0".equals(enrollStatus)) {
                stage = 4;
            } else {
                enrollStatus = JsonUtils.getString(data, "enroll_success");
                if (!"0".equals(enrollStatus)) {
                    stage = 6;
                }
            }
        }
    }

    public int getStage() {
        return stage;
    }

    @Override
    protected String getConditionText() {
        return Biule.getStringResource(R.string.not_be_other_tag_admin);
    }

    @Override
    protected int[] getHighlightRange() {
        // When not achieved, the start is 2 at stage 4 and 3 otherwise, and the second value is
        // the status length plus 2. For example, stage 6 with a 5-character status gives {3, 7}.
        return isAchieved() ? super.getHighlightRange()
                : new int[]{getStage() == 4 ? 2 : 3, enrollStatus.length() + 2};
    }

    @Override
    protected String getDescription() {
        // A non-zero, non-matching tag at stage 0 also takes the admin template, filled with "0".
        return isAchieved() ? Biule.getStringResource(R.string.i_am_not_tag_admin)
                : Biule.getStringResource(getStage() == 4 ? R.string.apply_for_tag_admin_in_reviewing_template : R.string.i_am_tag_admin_template, enrollStatus);
    }
}
