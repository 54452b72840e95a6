/*
 * Shows the review enrollment page: one line with the date range and one button. EnrollPresenter
 * sets the button's enabled state and text through the EnrollViewInterface methods, and button
 * clicks go to the presenter's onEnrollClick.
 */
package com.m4399.biule.module.joke.review.enroll;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.joke.review.ReviewEntry;
import com.m4399.biule.util.TimeFormatter;

public class EnrollFragment extends ContentFragment<EnrollViewInterface, EnrollPresenter, ReviewEntry> implements View.OnClickListener, EnrollViewInterface {
    private Button mBegin;
    private TextView mDate;

    public EnrollFragment() {
        initTitleResource(R.string.review_joke);
        initLayoutId(R.layout.app_fragment_joke_review_enroll);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mBegin = (Button) findView(R.id.begin);
        mDate = (TextView) findView(R.id.date);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The click listener is passed through wrap before it is attached to the button.
        mBegin.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View v) {
        getPresenter().onEnrollClick();
    }

    @Override
    public void showEnrollTime(long start, long end) {
        // Both timestamps are formatted with TimeFormatter.formatChinese and placed into the
        // enroll_time string.
        String enrollTime = Biule.getStringResource(R.string.enroll_time, TimeFormatter.formatChinese(start), TimeFormatter.formatChinese(end));
        mDate.setText(enrollTime);
    }

    @Override
    public void setOnbuttonEnable(boolean enable) {
        mBegin.setEnabled(enable);
    }

    @Override
    public void onButtonText(int resource) {
        mBegin.setText(Biule.getStringResource(resource));
    }
}
