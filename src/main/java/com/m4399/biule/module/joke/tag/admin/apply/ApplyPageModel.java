/*
 * Turns the enroll-page JSON into six requirement objects and a single page state. The constructor
 * registers every condition under its JSON key. parse then reads each condition's sub-object from
 * "condition", picks which conditions are shown, and finally derives the state. That order is
 * needed because updateState reads both the parsed flags and the chosen list. ApplyPresenter reads
 * the state to decide the apply button's text or whether to open the admin screen.
 */
package com.m4399.biule.module.joke.tag.admin.apply;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.joke.tag.admin.apply.condition.FanCondition;
import com.m4399.biule.module.joke.tag.admin.apply.condition.ReceiveEnrollCondition;
import com.m4399.biule.module.joke.tag.admin.apply.condition.ReviewCondition;
import com.m4399.biule.module.joke.tag.admin.apply.condition.SignInCondition;
import com.m4399.biule.module.joke.tag.admin.apply.condition.TagAdminCondition;
import com.m4399.biule.module.joke.tag.admin.apply.condition.TagCreatorCondition;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyPageModel extends SceneModel {
    /**
     * State values read by ApplyPresenter.updateApplyButton; the enroll condition's stage is
     * stored directly as one of them.
     */
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_FEATURE_DISABLED = 1;
    public static final int STATE_NOT_ACHIEVED = 2;
    public static final int STATE_CAN_APPLY = 3;
    public static final int STATE_REVIEWING = 4;
    public static final int STATE_NO_SEAT = 5;
    public static final int STATE_ADMIN = 6;

    private int tagId;
    private int state;
    /**
     * These three are kept in fields as well as in the map because getRequiredKeys and updateState
     * read them directly.
     */
    private TagCreatorCondition creatorCondition;
    private TagAdminCondition enrollCondition;
    private ReceiveEnrollCondition tagCondition;
    private ArrayMap<String, ApplyCondition> conditionsByKey = new ArrayMap<>();
    /**
     * Filled in the order getRequiredKeys gives rather than the map's order, since ArrayMap orders
     * entries by key hash.
     */
    private List<ApplyCondition> visibleConditions;

    private ApplyPageModel(int tagId) {
        this.tagId = tagId;

        conditionsByKey.put(ApplyCondition.KEY_FOLLOWER, new FanCondition());
        conditionsByKey.put(ApplyCondition.KEY_REVIEW, new ReviewCondition());
        conditionsByKey.put(ApplyCondition.KEY_SIGN, new SignInCondition());
        creatorCondition = new TagCreatorCondition();
        conditionsByKey.put(ApplyCondition.KEY_CREATOR, creatorCondition);
        enrollCondition = new TagAdminCondition(this.tagId);
        conditionsByKey.put(ApplyCondition.KEY_ENROLL, enrollCondition);
        tagCondition = new ReceiveEnrollCondition();
        conditionsByKey.put(ApplyCondition.KEY_TAG, tagCondition);
        visibleConditions = new ArrayList<>(conditionsByKey.size());
    }

    @Override
    protected void parse(JsonObject jsonObject) {
        JsonObject conditionsJson = JsonUtils.getObject(jsonObject, "condition");
        for (String key : conditionsByKey.keySet()) {
            JsonObject conditionJson = JsonUtils.getObject(conditionsJson, key);
            parseCondition(key, conditionJson);
        }

        // Runs only after the loop above, so creatorCondition's achieved flag is already set when
        // getRequiredKeys reads it.
        for (String key : getRequiredKeys()) {
            ApplyCondition condition = conditionsByKey.get(key);
            visibleConditions.add(condition);
        }

        updateState();
    }

    @NonNull
    private String[] getRequiredKeys() {
        // A tag creator sees two rows (creator, enroll); anyone else sees four (follower, review,
        // sign, enroll). KEY_ENROLL is in both, so CAN_APPLY also needs the enroll condition
        // achieved.
        return creatorCondition.isAchieved()
                ? new String[]{ApplyCondition.KEY_CREATOR, ApplyCondition.KEY_ENROLL}
                : new String[]{ApplyCondition.KEY_FOLLOWER, ApplyCondition.KEY_REVIEW, ApplyCondition.KEY_SIGN, ApplyCondition.KEY_ENROLL};
    }

    private void updateState() {
        // Worked cases: stage 4 with enroll achieved stops here as REVIEWING. Stage 0, tag
        // achieved with receiveEnroll true, and creator and enroll achieved gives CAN_APPLY; the
        // same inputs with receiveEnroll false give NO_SEAT.
        int enrollingState = enrollCondition.getStage();
        setState(enrollingState);
        if (enrollCondition.isAchieved() && enrollingState != STATE_UNKNOWN) {
            return;
        }

        if (tagCondition.isAchieved() && !tagCondition.getReceiveEnroll()) {
            setState(STATE_NO_SEAT);
            return;
        }

        // An unachieved tag condition overrides every shown row, so FEATURE_DISABLED is reported
        // even when all rows are achieved.
        if (!tagCondition.isAchieved()) {
            setState(STATE_FEATURE_DISABLED);
            return;
        }

        for (ApplyCondition condition : visibleConditions) {
            if (!condition.isAchieved()) {
                setState(STATE_NOT_ACHIEVED);
                return;
            }
        }

        setState(STATE_CAN_APPLY);
    }

    private void parseCondition(String key, JsonObject jsonObject) {
        ApplyCondition condition = conditionsByKey.get(key);
        if (condition != null) {
            // parseAchieved runs before the text is built, so anything it sets is in place when
            // getDescription and getHighlightRange are called.
            condition.parseAchieved(jsonObject);

            int[] highlight = condition.getHighlightRange();
            String description = condition.getDescription();
            if (highlight == null) {
                condition.setCurrentText(description);
            } else {
                SpannableString highlightText = new SpannableString(description);
                int start = highlight[0];
                // The range is {start, length}: {4, 2} colors characters 4 and 5. The range must
                // lie inside the description or setSpan throws.
                int end = start + highlight[1];
                int highlightColor = Biule.getColorResource(R.color.primary);
                highlightText.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                condition.setCurrentText(highlightText);
            }
        }
    }

    public List<ApplyCondition> getConditions() {
        return visibleConditions;
    }

    /**
     * This is the only way to build the model, since the constructor is private; parse runs once
     * on the fresh instance.
     */
    public static ApplyPageModel create(JsonObject element, int tagId) {
        ApplyPageModel pageModel = new ApplyPageModel(tagId);
        pageModel.parse(element);
        return pageModel;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
