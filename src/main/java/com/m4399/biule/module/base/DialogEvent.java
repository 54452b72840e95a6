/*
 * Carries what is needed to show a dialog fragment under a tag. It holds either a ready fragment
 * or a fragment class; a class is instantiated on the first getFragment call and the result is
 * then cached. forViewingImage builds such an event for the image viewer.
 */
package com.m4399.biule.module.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.m4399.biule.module.base.image.view.ImageViewFragment;

/**
 * 控制对话框事件。
 */
public class DialogEvent {
    private Class<? extends DialogFragment> mFragmentClass;
    private DialogFragment mFragment;
    private String mTag;
    private Bundle mArgs;

    public DialogEvent(Class<? extends DialogFragment> fragmentClass, String tag) {
        mFragmentClass = fragmentClass;
        mTag = tag;
    }

    public DialogEvent(DialogFragment fragment, String tag) {
        mFragment = fragment;
        mTag = tag;
    }

    public Bundle getArgs() {
        return mArgs;
    }

    public DialogFragment getFragment() {
        if (mFragment == null && mFragmentClass != null) {
            // If reflection fails, for example because there is no public no-arg constructor, the
            // exception is printed and null is returned; the next call tries again because
            // mFragment is still null.
            try {
                mFragment = mFragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mFragment;
    }

    public String getTag() {
        return mTag;
    }

    public static DialogEvent forViewingImage(String uri) {
        ImageViewFragment fragment = ImageViewFragment.newInstance(uri);
        return new DialogEvent(fragment, "fragment_view_image");
    }
}
