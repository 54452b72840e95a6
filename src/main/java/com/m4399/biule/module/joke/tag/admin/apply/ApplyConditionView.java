/*
 * Displays one ApplyCondition as a row. onFindView binds the icon, label, current-progress text
 * and status image, and show copies the condition's values into them, so show must run after the
 * views are found.
 */
package com.m4399.biule.module.joke.tag.admin.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseRelativeLayout;

public class ApplyConditionView extends BaseRelativeLayout {
    private ImageView mIcon;
    private TextView mCondition;
    private TextView mCurrent;
    private ImageView mAchieved;

    public ApplyConditionView(Context context) {
        super(context);
    }

    public ApplyConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplyConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFindView() {
        mIcon = findView(R.id.icon);
        mCondition = findView(R.id.condition);
        mCurrent = findView(R.id.current);
        mAchieved = findView(R.id.status);
    }

    @Override
    public void onInitView() {

    }

    public void show(ApplyCondition condition) {
        mIcon.setImageResource(condition.getIconResource());
        mCondition.setText(condition.getConditionText());
        mCurrent.setText(condition.getCurrentText());

        // The status image is a green check when the condition is achieved and a grey close icon
        // otherwise; the current text may carry a color span built by ApplyPageModel.
        int icon = condition.isAchieved() ? R.drawable.app_icon_right_circle_green_24dp : R.drawable.app_icon_close_circle_grey_24dp;
        mAchieved.setImageResource(icon);
    }
}
