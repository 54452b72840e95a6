/*
 * Sends a report with a type code and a content string to the addReport endpoint. isRepeated reads
 * the server result code after the call to tell whether the report was already made.
 */
package com.m4399.biule.module.joke.report;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 曝单举报Api
 */
public class ReportApi extends JsonApi {

    private int mType;
    private String mContent = "";

    public ReportApi(int type) {
        mType = type;
    }

    public ReportApi(String content) {
        mContent = content;
        // The free-text constructor always uses type code 9, and the content-only report is
        // identified by it.
        mType = 9;

        // A null content becomes an empty string, so report_content is never null in the params.
        if (mContent == null) mContent = "";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/addReport";
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("report_type", "" + mType);
        params.put("report_content", mContent);
    }

    public boolean isRepeated() {
        // True only when the result code is exactly 3; any other code, success or error alike,
        // returns false.
        return getResultCode() == 3;
    }
}
