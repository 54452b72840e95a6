/*
 * POST credit request for the fixed path credit/getdaily.
 */
package com.m4399.biule.module.app.activity;

public class DailyCreditRequest extends CreditRequest {
    @Override
    public String getPath() {
        return "credit/getdaily";
    }
}
