/*
 * POST credit request for the fixed path credit/egg.
 */
package com.m4399.biule.module.app.activity;

public class EggRequest extends CreditRequest {
    @Override
    public String getPath() {
        return "credit/egg";
    }
}
