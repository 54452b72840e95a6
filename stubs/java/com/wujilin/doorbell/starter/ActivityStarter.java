/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell.starter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * Starts screens from an activity.
 */
public class ActivityStarter implements Starter {

    private final Activity mActivity;

    public ActivityStarter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        mActivity.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        mActivity.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        mActivity.startActivities(intents, options);
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public int getEnter() {
        return Doorbell.getDefaultEnter();
    }

    @Override
    public int getExit() {
        return Doorbell.getDefaultExit();
    }

    @Override
    public void exit() {
        mActivity.finish();
    }
}
