/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.wujilin.doorbell.starter.ContextStarter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One start of a screen, built by {@link Doorbell#start}: extras, request code, doors and
 * transition, then {@link #ring()}.
 */
public class Bell {

    private final Starter mStarter;
    private final Intent mIntent;
    private final Class<?> mTarget;
    private final List<Door> mDoors = new ArrayList<>();
    private int mRequestCode = -1;
    private boolean mTransitionSet;
    private int mEnter;
    private int mExit;

    Bell(Starter starter, Intent intent, Class<?> target) {
        mStarter = starter;
        mIntent = intent == null ? new Intent() : intent;
        mTarget = target;
    }

    public Bell extra(String name, boolean value) {
        mIntent.putExtra(name, value);
        return this;
    }

    public Bell extra(String name, int value) {
        mIntent.putExtra(name, value);
        return this;
    }

    public Bell extra(String name, long value) {
        mIntent.putExtra(name, value);
        return this;
    }

    public Bell extra(String name, float value) {
        mIntent.putExtra(name, value);
        return this;
    }

    public Bell extra(String name, double value) {
        mIntent.putExtra(name, value);
        return this;
    }

    public Bell extra(String name, String value) {
        mIntent.putExtra(name, value);
        return this;
    }

    public Bell extra(String name, String[] value) {
        mIntent.putExtra(name, value);
        return this;
    }

    public Bell extra(String name, Parcelable value) {
        mIntent.putExtra(name, value);
        return this;
    }

    public Bell extra(String name, Serializable value) {
        mIntent.putExtra(name, value);
        return this;
    }

    public Bell extra(String name, Bundle value) {
        mIntent.putExtra(name, value);
        return this;
    }

    /**
     * Starts for a result with this request code (a negative code starts without one).
     */
    public Bell requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /**
     * Adds a door that must be open for the start to happen.
     */
    public Bell door(Door door) {
        mDoors.add(door);
        return this;
    }

    /**
     * Animations for this start, in place of the starter's ones.
     */
    public Bell transition(int enter, int exit) {
        mTransitionSet = true;
        mEnter = enter;
        mExit = exit;
        return this;
    }

    /**
     * Tests the doors; when all are open the screen is started and the transition applied.
     *
     * @return true when the screen was started
     */
    public boolean ring() {
        for (Door door : mDoors) {
            if (door != null && !door.test()) {
                door.onBlock();
                return false;
            }
        }

        Activity activity = mStarter.getActivity();
        Context context = activity;
        if (context == null && mStarter instanceof ContextStarter) {
            context = ((ContextStarter) mStarter).getContext();
        }
        if (mTarget != null && context != null) {
            mIntent.setComponent(new ComponentName(context, mTarget));
        }

        if (mRequestCode >= 0) {
            mStarter.startActivityForResult(mIntent, mRequestCode, null);
        } else {
            mStarter.startActivity(mIntent, null);
        }

        int enter = mTransitionSet ? mEnter : mStarter.getEnter();
        int exit = mTransitionSet ? mExit : mStarter.getExit();
        if (activity != null && (enter != 0 || exit != 0)) {
            activity.overridePendingTransition(enter, exit);
        }
        return true;
    }
}
