/*
 * POST credit request for the fixed path credit/sign.
 */
package com.m4399.biule.module.app.activity;

public class SignInRequest extends CreditRequest {
    @Override
    public String getPath() {
        return "credit/sign";
    }
}
