/*
 * Sign-in condition that fills string templates with the required total sign-ins and the user's
 * own sign-in count, and pairs offset 4 with the digit count of the user's value as its highlight
 * range.
 */
package com.m4399.biule.module.joke.tag.admin.apply.condition;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;

public class SignInCondition extends ConditionBase {
    @Override
    public int getIconResource() {
        return R.drawable.app_icon_condition_signin;
    }

    @Override
    protected String getConditionText() {
        return Biule.getStringResource(R.string.signin_total_count_template, getCondition());
    }

    @Override
    protected String getDescription() {
        return Biule.getStringResource(R.string.i_signin_count_template, getMyValue());
    }

    @Override
    protected int[] getHighlightRange() {
        // A user value of 7 gives {4, 1}.
        return new int[]{4, String.valueOf(getMyValue()).length()};
    }
}
