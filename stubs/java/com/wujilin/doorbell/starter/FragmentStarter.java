/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell.starter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * Starts screens from a support fragment, so results come back to the fragment.
 */
public class FragmentStarter implements Starter {

    private final Fragment mFragment;

    public FragmentStarter(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        mFragment.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        mFragment.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        Activity activity = mFragment.getActivity();
        if (activity != null) {
            activity.startActivities(intents, options);
        }
    }

    @Override
    public Activity getActivity() {
        return mFragment.getActivity();
    }

    @Override
    public int getEnter() {
        return Doorbell.getDefaultEnter();
    }

    @Override
    public int getExit() {
        return Doorbell.getDefaultExit();
    }

    /** A fragment shown as a dialog leaves by dismissing its dialog; any other, by finishing its activity. */
    @Override
    public void exit() {
        if (mFragment instanceof DialogFragment && ((DialogFragment) mFragment).getShowsDialog()
                && ((DialogFragment) mFragment).getDialog() != null) {
            ((DialogFragment) mFragment).dismissAllowingStateLoss();
            return;
        }
        Activity activity = mFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
