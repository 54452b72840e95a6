/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, older controller API), written from
 * the app's callers. No share service is reachable here: every share ends in an error code.
 */
package com.umeng.socialize.bean;

/**
 * What a share was about: the content that was sent.
 */
public class SocializeEntity {

    private final Object mContent;

    public SocializeEntity(Object content) {
        mContent = content;
    }
}
