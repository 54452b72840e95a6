/*
 * Keeps one process-wide list of activities in push order, with the last element treated as the
 * top. push and remove maintain the list, and getTop reads its end. finishAll and finishBelowTop
 * walk the list from the top down, removing each activity before finishing it. Every method except
 * getSize synchronizes on the single instance.
 */
package com.m4399.biule.app;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 描述:栈结构管理activity
 */
public class ActivityStack {

    /**
     * Static and shared by every caller; the last element is the top.
     */
    private static List<Activity> activities = new LinkedList<>();

    private static ActivityStack sInstance = null;

    public static synchronized ActivityStack getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityStack();
        }
        return sInstance;
    }

    private ActivityStack() {
    }


    /**
     * 得到activity栈的大小
     */
    public int getSize() {

        return activities.size();
    }

    /**
     * 得到最后一个activity
     */
    public synchronized Activity getTop() {
        return getSize() > 0 ? activities.get(getSize() - 1) : null;
    }

    /**
     * 添加activity
     */
    public synchronized void push(Activity activity) {
        activities.add(activity);
    }


    /**
     * 移除指定的activity
     */
    public synchronized void remove(Activity activity) {
        // LinkedList.remove(Object) drops only the first matching entry, so an activity pushed
        // twice stays listed once.
        if (activities.contains(activity))
            activities.remove(activity);
    }


    /**
     * 移除栈中所有activity
     */
    public synchronized void finishAll() {
        // The index is re-read after each finish, so the loop ends once the list is empty.
        Activity activity = null;
        int index = activities.size() - 1;
        while (index > -1) {
            activity = activities.get(index);
            remove(activity);
            activity.finish();
            index = activities.size() - 1;
        }
    }

    /**
     * 移除栈中非最顶层activity
     */
    public synchronized void finishBelowTop() {
        Activity activity = null;
        // Starts one below the top; with [A, B, C], B is removed, then A, and C stays.
        int index = activities.size() - 2;
        while (index > -1) {
            activity = activities.get(index);
            remove(activity);
            activity.finish();
            index = activities.size() - 1 - 1;
        }
    }
}
