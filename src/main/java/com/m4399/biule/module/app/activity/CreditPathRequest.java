/*
 * Credit request whose API path is supplied at construction instead of being fixed.
 */
package com.m4399.biule.module.app.activity;

public class CreditPathRequest extends CreditRequest {
    private String path;

    public CreditPathRequest(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
