/*
 * Tab entry for the visitor list. It keeps the title and the user id and, when the pager needs the
 * tab's page, builds an UnfavorFragment carrying that id.
 */
package com.m4399.biule.module.user.home.visitor.unfavor;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.module.user.home.visitor.VisitorTabDelegate;

public class UnfavorTabDelegate extends VisitorTabDelegate {
    public UnfavorTabDelegate(@StringRes int nameResId, int userId) {
        super(nameResId, userId);
    }

    @Override
    public Fragment onCreateFragment() {
        return UnfavorFragment.newInstance(getUserId());
    }
}
