/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize), written from the app's callers.
 * No share or sign-in service is reachable here: a sign-in is played by a prompt on the device.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Entry of the share SDK: sign-in with a platform and the activity callbacks it needs.
 */
public class UMShareAPI {

    static final String TAG = "UMShareAPI";
    static final int ACTION_GET_PROFILE = 2;
    private static final String PREFS = "umeng_socialize_standin";

    private static UMShareAPI sInstance;

    private final Context mContext;
    private UMAuthListener mPendingAuth;
    private SHARE_MEDIA mPendingPlatform;

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    /**
     * Asks the platform for the user's profile (sign-in). No platform service is reachable here,
     * so the stand-in plays the platform's authorisation prompt as a dialog on the activity:
     * "授权" completes with this device's identity on that platform (the same each time),
     * "取消" or closing the dialog cancels.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mPendingAuth = listener;
        mPendingPlatform = platform;
        final String name = platformName(platform);
        new AlertDialog.Builder(activity)
                .setTitle(name + "授权登录")
                .setMessage("允许获得你在" + name + "的昵称和头像")
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPendingAuth == listener) {
                            mPendingAuth = null;
                            mPendingPlatform = null;
                            listener.onComplete(platform, ACTION_GET_PROFILE, profileOf(platform));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mPendingAuth == listener) {
                            mPendingAuth = null;
                            mPendingPlatform = null;
                            listener.onCancel(platform, ACTION_GET_PROFILE);
                        }
                    }
                })
                .show();
    }

    /**
     * The profile a platform gives: QQ names the account "openid", the others "uid"; the id is
     * made once per platform on this device and kept, so a second sign-in finds the same user.
     */
    private Map<String, String> profileOf(SHARE_MEDIA platform) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(platform.name(), null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            prefs.edit().putString(platform.name(), id).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put(platform == SHARE_MEDIA.QQ ? "openid" : "uid", id);
        data.put("name", platformName(platform) + "用户" + id.substring(0, 4));
        data.put("screen_name", data.get("name"));
        data.put("iconurl", "avatar/" + platform.name().toLowerCase(Locale.US) + "_" + id + ".120x120.png");
        return data;
    }

    private static String platformName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信";
            case SINA:
                return "微博";
            default:
                return "QQ";
        }
    }

    /**
     * Hands the result of a platform screen back to the pending sign-in: no platform screen is
     * ever opened here, so a result ends the pending sign-in as cancelled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPendingAuth != null && resultCode == Activity.RESULT_CANCELED) {
            UMAuthListener listener = mPendingAuth;
            SHARE_MEDIA platform = mPendingPlatform;
            mPendingAuth = null;
            mPendingPlatform = null;
            listener.onCancel(platform, 2);
        }
    }

    /**
     * Keeps nothing across a restart: a pending sign-in is dropped with the activity.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mPendingAuth != null) {
            Log.d(TAG, "pending sign-in with " + mPendingPlatform + " is not kept");
        }
    }

    /**
     * Drops the pending sign-in and its listener (the activity is going away).
     */
    public void release() {
        mPendingAuth = null;
        mPendingPlatform = null;
    }

    Context getContext() {
        return mContext;
    }
}
