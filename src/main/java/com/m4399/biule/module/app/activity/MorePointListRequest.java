/*
 * GET request to credit/mycredit that sends the page string as the page parameter; the presenter
 * hands the raw JSON result to the page.
 */
package com.m4399.biule.module.app.activity;

import java.util.Map;

import com.m4399.biule.network.JsonApi;

public class MorePointListRequest extends JsonApi {
    private String page;

    public MorePointListRequest(String page) {
        this.page = page;
    }

    @Override
    public String getPath() {
        return "credit/mycredit";
    }

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("page", page);
    }
}
