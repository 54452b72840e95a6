/*
 * Fan-count condition that fills string templates with the required fan count and the user's own
 * fan count, and pairs offset 2 with the digit count of the user's value as its highlight range.
 */
package com.m4399.biule.module.joke.tag.admin.apply.condition;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;

public class FanCondition extends ConditionBase {
    @Override
    public int getIconResource() {
        return R.drawable.app_icon_condition_fan;
    }

    @Override
    protected String getConditionText() {
        return Biule.getStringResource(R.string.fan_count_limit_template, getCondition());
    }

    @Override
    protected String getDescription() {
        return Biule.getStringResource(R.string.i_have_fan_count_template, getMyValue());
    }

    @Override
    protected int[] getHighlightRange() {
        // A user value of 150 gives {2, 3}, since "150" has three characters.
        return new int[]{2, String.valueOf(getMyValue()).length()};
    }
}
