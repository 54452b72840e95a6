/*
 * Callbacks through which ReportPresenter updates the report sheet: enabling buttons, and success,
 * repeated or failed results.
 */
package com.m4399.biule.module.joke.report;

import com.m4399.biule.app.ViewInterface;

/**
 * 举报
 */

public interface ReportViewInterface extends ViewInterface {
    void onSetReportClickable(boolean clickable);

    void onReportSuccess();

    void onReportRepeated();

    void onReportFailure();
}
