/*
 * Sends a report for one joke, comment or reply and routes the outcome back to the report view.
 * onCreate must run first, because it copies the target id and subject code from the fragment
 * arguments. createRequest then uses the subject to pick the request kind. A successful or
 * repeated report also posts a ReportEvent carrying the category type on the main bus.
 */
package com.m4399.biule.module.joke.report;

import android.os.Bundle;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.app.report.ReportRequest;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 举报
 */

public class ReportPresenter extends BasePagePresenter<ReportViewInterface> {
    private int reportId;
    private int subject;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // The keys match ReportFragment.newInstance. A missing subject reads as 0, which
        // createRequest turns into no request.
        reportId = arguments.getInt("com.m4399.biule.extra.ID");
        subject = arguments.getInt("com.m4399.biule.extra.SUBJECT");
    }

    public void report(final int type) {
        ReportRequest request = createRequest(type);
        // For an unknown subject nothing is sent and no view callback fires.
        if (request == null) {
            return;
        }

        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber(true) {
            @Override
            public void onSuccessFirst(BaseApi api) {
                handleSuccess((ReportRequest) api);
            }

            @Override
            public void onFailureFirst(BaseApi api) {
                handleFailure((ReportRequest) api);
            }

            public void handleSuccess(ReportRequest api) {
                getView().onReportSuccess();

                ReportEvent reportEvent = ReportEvent.create();
                reportEvent.setType(type);
                Buses.postToMainBus(reportEvent);
            }

            public void handleFailure(ReportRequest api) {
                // A repeated report counts as done: the view dismisses and the same ReportEvent as
                // on success is posted. Any other failure only lets the view re-enable its buttons
                // for a retry.
                if (api.isRepeated()) {
                    getView().onReportRepeated();
                    ReportEvent reportEvent = ReportEvent.create();
                    reportEvent.setType(type);
                    Buses.postToMainBus(reportEvent);
                } else {
                    getView().onReportFailure();
                }
            }

            @Override
            public void onNetworkError(String message) {
                // A network error only re-enables the buttons, with no toast.
                getView().onSetReportClickable(true);
            }
        });
    }

    private ReportRequest createRequest(int type) {
        ReportRequest request;
        // The analytics event fires when the request is built, before it is sent, so it is logged
        // whatever the result. Example: subject 2 logs action_joke_comment_report and builds
        // ReportRequest.ofComment(reportId, type).
        switch (subject) {
            case 1:
                UmengAnalytics.onEvent("action_joke_report");
                request = ReportRequest.ofJoke(reportId, type);
                break;
            case 2:
                UmengAnalytics.onEvent("action_joke_comment_report");
                request = ReportRequest.ofComment(reportId, type);
                break;
            case 3:
                UmengAnalytics.onEvent("action_joke_comment_reply_report");
                request = ReportRequest.ofReply(reportId, type);
                break;
            default:
                request = null;
                break;
        }
        return request;
    }
}
