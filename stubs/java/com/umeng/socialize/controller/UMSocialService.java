/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, older controller API), written from
 * the app's callers. No share service is reachable here: every share ends in an error code.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

/**
 * The share controller: holds the content to share and posts it to a platform.
 */
public class UMSocialService {

    private final String mDescriptor;
    private BaseShareContent mShareMedia;

    public UMSocialService(String descriptor) {
        mDescriptor = descriptor;
    }

    public String getDescriptor() {
        return mDescriptor;
    }

    public void setShareMedia(BaseShareContent content) {
        mShareMedia = content;
    }

    public BaseShareContent getShareMedia() {
        return mShareMedia;
    }

    /**
     * Posts the content to the platform. No platform is reachable here: the listener hears the
     * start, then the end with StatusCode.ST_CODE_ERROR, on the main thread.
     */
    public void postShare(Context context, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        final BaseShareContent content = mShareMedia;
        Log.d("UMSocialService", "share to " + platform + ": " + content);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, StatusCode.ST_CODE_ERROR, new SocializeEntity(content));
            }
        });
    }
}
