/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell.starter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wujilin.doorbell.Starter;

/**
 * Starts screens from a context that is no activity (application, service, receiver): the
 * screens open in a new task, results can't come back and no transition is played.
 */
public class ContextStarter implements Starter {

    private final Context mContext;

    public ContextStarter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Without an activity there is no one to take the result: a plain start.
        startActivity(intent, options);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        if (intents.length > 0) {
            intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivities(intents, options);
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
        // A context has no screen of its own to close.
        android.util.Log.d("Doorbell", "exit() on a context starter: nothing to close");
    }
}
