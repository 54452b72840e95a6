/*
 * Reports one joke by adding its id as joke_id to the ReportApi parameters; the two constructors
 * mirror the base class, taking either a type code or free-text content.
 */
package com.m4399.biule.module.joke.report;

import java.util.Map;

public class JokeReportApi extends ReportApi {

    private int mJokeId;

    public JokeReportApi(int jokeId, int type) {
        super(type);

        this.mJokeId = jokeId;
    }

    public JokeReportApi(int jokeId, String content) {
        super(content);

        this.mJokeId = jokeId;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        // Base parameters go in first, so report_type and report_content are present alongside
        // joke_id.
        super.onPrepareParams(params);

        params.put("joke_id", "" + mJokeId);
    }
}
