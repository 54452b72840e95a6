/*
 * Review condition that fills string templates with the required count and the user's own count of
 * correct reviews, and pairs offset 6 with the digit count of the user's value as its highlight
 * range.
 */
package com.m4399.biule.module.joke.tag.admin.apply.condition;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;

public class ReviewCondition extends ConditionBase {
    @Override
    public int getIconResource() {
        return R.drawable.app_icon_condition_review;
    }

    @Override
    protected String getConditionText() {
        return Biule.getStringResource(R.string.review_correct_count_limit_template, getCondition());
    }

    @Override
    protected String getDescription() {
        return Biule.getStringResource(R.string.i_review_correct_count_template, getMyValue());
    }

    @Override
    protected int[] getHighlightRange() {
        // A user value of 12 gives {6, 2}.
        return new int[]{6, String.valueOf(getMyValue()).length()};
    }
}
