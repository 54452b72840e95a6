/*
 * Tag-creator condition with its own icon and fixed texts for the creator requirement and for
 * being the current tag's creator. It adds no parsing and no highlight override.
 */
package com.m4399.biule.module.joke.tag.admin.apply.condition;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.joke.tag.admin.apply.ApplyCondition;

public class TagCreatorCondition extends ApplyCondition {
    @Override
    public int getIconResource() {
        return R.drawable.app_icon_condition_tag_creator;
    }

    @Override
    protected String getConditionText() {
        return Biule.getStringResource(R.string.tag_creator);
    }

    @Override
    protected String getDescription() {
        return Biule.getStringResource(R.string.i_am_current_tag_creator);
    }
}
