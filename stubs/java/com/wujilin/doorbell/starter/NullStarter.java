/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell.starter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.wujilin.doorbell.Starter;

/**
 * The starter used in place of null: it starts nothing (the start is logged) and has no activity.
 */
final class NullStarter implements Starter {

    private static final String TAG = "Doorbell";

    @Override
    public void startActivity(Intent intent, Bundle options) {
        Log.w(TAG, "no starter, not started: " + intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        Log.w(TAG, "no starter, not started for result " + requestCode + ": " + intent);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        Log.w(TAG, "no starter, " + intents.length + " intents not started");
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public int getEnter() {
        return 0;
    }

    @Override
    public int getExit() {
        return 0;
    }

    @Override
    public void exit() {
        Log.w(TAG, "no starter, nothing to exit");
    }
}
