/*
 * Switches the visible content fragment when a MenuTagEvent arrives, all in one transaction. Each
 * known tag's fragment that exists and is visible is hidden. The requested tag's fragment is then
 * shown, or, if none exists yet, created through the host and added to R.id.content.
 */
package com.m4399.biule.module.base.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.m4399.biule.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuFragmentSwitcher {
    private List<String> tags = new ArrayList<>();
    private MenuFragmentHost host;

    public MenuFragmentSwitcher(MenuFragmentHost host, String... fragmentTags) {
        this.host = host;
        // Arrays.asList gives a fixed-size list backed by the argument array, replacing the
        // field's initial list.
        this.tags = Arrays.asList(fragmentTags);
    }

    public void switchMenu(MenuTagEvent event) {
        String tag = event.getTag();
        FragmentManager fragmentManager = host.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Hide all fragments.
        for (String hiddenTag : tags) {
            hideFragment(ft, fragmentManager, hiddenTag);
        }

        // If the requested tag was just hidden, the later show in the same transaction leaves it
        // visible.
        showFragment(ft, fragmentManager, tag);

        ft.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction ft, FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null && !fragment.isHidden()) {
            fragment.setUserVisibleHint(false);
            ft.hide(fragment);
        }
    }

    private void showFragment(FragmentTransaction ft, FragmentManager fragmentManager, String tag) {
        boolean add = false;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // A null from the host leaves every fragment hidden.
            fragment = host.newContentFragment(tag);
            add = true;
        }

        if (fragment != null) {
            if (add) {
                ft.add(R.id.content, fragment, tag);
            } else {
                fragment.setUserVisibleHint(true);
                ft.show(fragment);
            }
        }
    }

}
