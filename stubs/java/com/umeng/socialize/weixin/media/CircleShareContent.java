/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, older controller API), written from
 * the app's callers. No share service is reachable here: every share ends in an error code.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Share content for WeChat (Moments).
 */
public class CircleShareContent extends BaseShareContent {
}
