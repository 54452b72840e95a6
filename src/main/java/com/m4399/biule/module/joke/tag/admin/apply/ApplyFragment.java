/*
 * Renders the admin-application page for ApplyPresenter. The presenter pushes the title, the
 * condition rows and the apply button's text, clickability and background, and the fragment only
 * draws them. A tap on the apply button goes back to the presenter's applyForAdmin, and
 * startAdminDetail opens the admin detail screen when the presenter finds the user is already an
 * admin.
 */
package com.m4399.biule.module.joke.tag.admin.apply;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.joke.tag.admin.detail.DetailActivity;

import java.util.List;

public class ApplyFragment extends ContentFragment<ApplyViewInterface, ApplyPresenter, ApplyPageModel>
        implements View.OnClickListener, ApplyViewInterface {
    private TextView mApply;
    private LinearLayout mConditionList;
    private TextView mTitle;
    private TextView mTip;

    public ApplyFragment() {
        initName("page.joke.tag.admin.apply");
        initTitleResource(R.string.apply_for_tag_admin);
        initLayoutId(R.layout.app_fragment_joke_tag_admin_apply);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mApply = findView(R.id.apply);
        mConditionList = findView(R.id.list);
        mTitle = findView(R.id.title);
        mTip = findView(R.id.tip);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // wrap(this) is what gets registered, so clicks reach onClick through it; the switch there
        // acts only on R.id.apply.
        mApply.setOnClickListener(wrap(this));
    }

    @Override
    public void showApplyTitle(CharSequence title) {
        mTitle.setText(title);
    }

    @Override
    public void showConditions(List<ApplyCondition> conditionList) {
        for (ApplyCondition condition : conditionList) {
            // The cast needs the inflated layout's root to be an ApplyConditionView, and each call
            // appends rows after any already in the list.
            ApplyConditionView conditionView = (ApplyConditionView) Biule.inflate(R.layout.app_view_joke_tag_admin_apply_condition);
            conditionView.show(condition);
            mConditionList.addView(conditionView);
        }
    }

    @Override
    public void setApplyVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
        mApply.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setApply(String apply, boolean canApply, @DrawableRes int backgroundRes) {
        mApply.setText(apply);
        // This runs after the click listener was set, so with canApply false the button ignores
        // taps and applyForAdmin cannot be reached.
        mApply.setClickable(canApply);
        mApply.setBackgroundResource(backgroundRes);
    }

    @Override
    public void showTip() {
        // The tip is only made visible here; nothing in this class hides it again.
        mTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply:
                getPresenter().applyForAdmin();
                break;
            default:
                break;
        }
    }

    @Override
    public void startAdminDetail() {
        DetailActivity.start(getContext());
    }
}
