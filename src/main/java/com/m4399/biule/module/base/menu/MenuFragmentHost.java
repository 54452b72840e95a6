/*
 * Lets MenuFragmentSwitcher reach the fragment manager and create a content fragment for a tag.
 */
package com.m4399.biule.module.base.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public interface MenuFragmentHost {
    FragmentManager getSupportFragmentManager();

    Fragment newContentFragment(String tag);
}
