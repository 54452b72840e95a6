/*
 * Bottom sheet that lets the user report a joke, a comment or a reply by picking a category
 * button. newInstance stores the target id and a subject code in the arguments, and
 * ReportPresenter reads both. onClick turns the pressed button into a numeric type and passes it
 * to the presenter. The presenter answers through ReportViewInterface to show a toast and dismiss,
 * or to re-enable the buttons.
 */
package com.m4399.biule.module.joke.report;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;

/**
 * 投诉和举报界面
 */

public class ReportFragment extends PresenterFragment<ReportViewInterface, ReportPresenter>
        implements View.OnClickListener, ReportViewInterface {
    private Button mCancel;
    private Button mAd;
    private Button mYellow;
    private Button mCheat;
    private Button mSaw;
    private Button mCopy;
    private Button mSensitive;
    private Button mPhotoGone;
    private Button mNotJoke;

    /**
     * Layout, bottom gravity and bottom-sheet mode are set in the constructor, so an instance the
     * framework recreates through the no-arg constructor gets them too.
     */
    public ReportFragment() {
        initLayoutId(R.layout.app_fragment_report);
        initGravity(Gravity.BOTTOM);
        initBottomSheet(true);
    }

    /**
     * subject says what id refers to: 1 joke, 2 comment, 3 comment reply. getName and
     * ReportPresenter.createRequest both use this mapping.
     */
    public static ReportFragment newInstance(int id, int subject) {
        ReportFragment reportFragment = new ReportFragment();
        reportFragment.setArgument("com.m4399.biule.extra.ID", id);
        reportFragment.setArgument("com.m4399.biule.extra.SUBJECT", subject);
        return reportFragment;
    }

    @Override
    public String getName() {
        // A missing subject defaults to 1, the joke report page; any code outside 1 to 3 gives a
        // null name.
        switch (getArgument("com.m4399.biule.extra.SUBJECT", 1)) {
            case 1:
                return "page.joke.report";
            case 2:
                return "page.joke.comment.report";
            case 3:
                return "page.joke.comment.reply.report";
            default:
                return null;
        }
    }

    @Override
    public void onFindView() {
        mCancel = findView(R.id.cancel);
        mAd = findView(R.id.report_ad);
        mYellow = findView(R.id.report_yellow);
        mCheat = findView(R.id.report_cheat);
        mSaw = findView(R.id.report_saw);
        mCopy = findView(R.id.report_copy);
        mSensitive = findView(R.id.report_sensitive);
        mPhotoGone = findView(R.id.photo);
        mNotJoke = findView(R.id.joke);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mCancel.setOnClickListener(wrap(this));
        mAd.setOnClickListener(wrap(this));
        mYellow.setOnClickListener(wrap(this));
        mCheat.setOnClickListener(wrap(this));
        mSaw.setOnClickListener(wrap(this));
        mCopy.setOnClickListener(wrap(this));
        mSensitive.setOnClickListener(wrap(this));
        mPhotoGone.setOnClickListener(wrap(this));
        mNotJoke.setOnClickListener(wrap(this));
    }

    @Override
    public void onReportFailure() {
        // Re-enables the category buttons so the user can pick again after a failed request; the
        // success and repeated paths dismiss instead.
        onSetReportClickable(true);
        showShortToast(R.string.feedback_failure);
    }

    @Override
    public void onReportSuccess() {
        showShortToast(R.string.feedback_done);
        dismiss();
    }

    @Override
    public void onReportRepeated() {
        showShortToast(R.string.feedback_repeated);
        dismiss();
    }

    @Override
    public void onSetReportClickable(boolean clickable) {
        // Only the six buttons from ad to sensitive are toggled; the photo, not-joke and cancel
        // buttons keep their state.
        mAd.setClickable(clickable);
        mYellow.setClickable(clickable);
        mCheat.setClickable(clickable);
        mSaw.setClickable(clickable);
        mCopy.setClickable(clickable);
        mSensitive.setClickable(clickable);
    }


    @Override
    public void onClick(View v) {
        // Disables the category buttons before the request starts. ReportPresenter turns them back
        // on through onReportFailure, or through onSetReportClickable(true) on a network error.
        onSetReportClickable(false);

        // 举报类型，未知按钮按 9 处理
        int type;
        switch (v.getId()) {
            // Cancel closes the sheet without sending any request.
            case R.id.cancel:
                dismiss();
                return;
            case R.id.report_ad:
                type = 1;
                break;
            case R.id.report_yellow:
                type = 2;
                break;
            case R.id.report_cheat:
                type = 3;
                break;
            case R.id.report_saw:
                type = 4;
                break;
            case R.id.report_copy:
                type = 5;
                break;
            case R.id.report_sensitive:
                type = 6;
                break;
            case R.id.photo:
                type = 7;
                break;
            case R.id.joke:
                type = 8;
                break;
            default:
                type = 9;
                break;
        }
        // Example: tapping report_copy sends type 5 to ReportPresenter.report.
        getPresenter().report(type);
    }
}
