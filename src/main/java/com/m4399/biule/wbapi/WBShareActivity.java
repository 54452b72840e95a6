package com.m4399.biule.wbapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 新浪微博回调Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
