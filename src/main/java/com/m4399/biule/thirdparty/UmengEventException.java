/*
 * Declares a single post() action with no arguments and no result.
 */
package com.m4399.biule.thirdparty;

public interface UmengEventException {

    void post();

}
