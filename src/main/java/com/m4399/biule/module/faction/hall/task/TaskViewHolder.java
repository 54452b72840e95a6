/*
 * Renders one task row and forwards clicks on its action button to the row's presenter. On each
 * bind the presenter drives it in a fixed order: disable the button, set the name, contribution,
 * optional multiplier and number, then apply one button state. After a successful claim it also
 * shows a toast with the gained amount.
 */
package com.m4399.biule.module.faction.hall.task;

import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

public class TaskViewHolder extends PresenterViewHolder<TaskItemContract.View, TaskItemContract.Presenter, TaskItemModel>
        implements TaskItemContract.View, View.OnClickListener {

    private TextView mNumber;
    private TextView mExp;
    private TextView mTaskName;
    /**
     * Single action button whose text and enabled state reflect the task's progress or claim
     * state.
     */
    private TextView mFinish;

    public TaskViewHolder(android.view.View rootView) {
        super(rootView);
    }

    @Override
    public void onFindView() {
        mNumber = findView(R.id.number);
        mExp = findView(R.id.exp);
        mFinish = findView(R.id.finish);
        mTaskName = findView(R.id.name);
    }

    @Override
    public void onInitView() {
        // Relies on mFinish having been found in onFindView; clicks reach onGainClick only while
        // the button is enabled.
        mFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.finish:
                getPresenter().onGainClick();
                break;
        }
    }

    @Override
    public void showTaskCount(int done, int total) {
        mFinish.setText(done + "/" + total);
    }

    /**
     * Disables the button before setting its text, so a claimed task cannot be claimed a second
     * time from this row.
     */
    @Override
    public void showTaskCompleted(@StringRes int textRes) {
        mFinish.setEnabled(false);
        mFinish.setText(textRes);
    }

    @Override
    public void showUnnumberedTask(@StringRes int textRes) {
        mFinish.setText(Biule.getStringResource(textRes));
    }

    @Override
    public void showReceive(@StringRes int textRes) {
        mFinish.setText(Biule.getStringResource(textRes));
        mFinish.setEnabled(true);
    }

    @Override
    public void showTaskName(String name, String info) {
        // Hidden only when both strings are empty; otherwise the name is enlarged 1.3 times and
        // darkened. For example, name Sign in and info Daily give two lines, with characters 0 to
        // 7 styled.
        if ((name + info).length() == 0) {
            mTaskName.setVisibility(android.view.View.GONE);
        } else {
            SpannableString spanString = new SpannableString(name + "\n" + info);
            spanString.setSpan(new RelativeSizeSpan(1.3f), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Biule.getColorResource(R.color.font_dark)),
                    0,
                    name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTaskName.setText(spanString);
        }
    }

    @Override
    public void showCompletedDialog(int contribution) {
        // Shows the gained amount, such as +20, in a custom-layout short toast instead of a
        // dialog.
        android.view.View view = (android.view.View) Biule.inflate(R.layout.app_fragment_faction_task_finish);
        TextView exp = (TextView) view.findViewById(R.id.number);
        exp.setText("+" + contribution);
        Toast exampleToast = new Toast(getContext());
        exampleToast.setView(view);
        exampleToast.setGravity(Gravity.FILL | Gravity.CENTER_HORIZONTAL, 40, 0);
        exampleToast.setDuration(Toast.LENGTH_SHORT);
        exampleToast.show();
    }

    @Override
    public void showContribution(String contribution) {
        mExp.setText(contribution);
    }

    @Override
    public void showMultiple(String str) {
        // Styles only the appended suffix: +10 with ×2 becomes +10 ×2, and characters 3 to 6 turn
        // red at 0.8 size. Because showContribution resets the text on each bind, suffixes do not
        // pile up.
        String exp = mExp.getText().toString().trim() + str;
        SpannableString spanString = new SpannableString(exp);
        spanString.setSpan(new ForegroundColorSpan(Biule.getColorResource(R.color.secondary_red)),
                exp.length() - str.length(),
                exp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RelativeSizeSpan(0.8f),
                exp.length() - str.length(),
                exp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mExp.setText(spanString);
    }

    @Override
    public void showOrder(int order) {
        mNumber.setText("" + order);
    }

    @Override
    public void initFinish() {
        // Reset on every bind because the holder may be reused for another task.
        mFinish.setEnabled(false);
    }
}
