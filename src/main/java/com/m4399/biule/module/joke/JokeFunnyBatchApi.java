/*
 * Request that sends several joke ratings in one call to the same addFunny endpoint, formatting
 * the list of pairs as the arr parameter.
 */
package com.m4399.biule.module.joke;

import com.m4399.biule.network.JsonApi;

import java.util.List;
import java.util.Map;

public class JokeFunnyBatchApi extends JsonApi {
    private List<List<String>> mEvals;

    public JokeFunnyBatchApi(List<List<String>> evals) {
        mEvals = evals;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/addFunny";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        // List.toString puts a comma and a space between items and does not quote strings, so
        // [["57","1"],["60","0"]] is sent as "[[57, 1], [60, 0]]".
        String string = mEvals.toString();
        params.put("arr", string);
    }
}
