/*
 * Base for the two visitor tabs. The base class keeps the tab's title resource, and this class
 * keeps the user id that subclasses pass to their fragments.
 */
package com.m4399.biule.module.user.home.visitor;

import android.support.annotation.StringRes;

import com.m4399.biule.module.base.pager.BaseTabDelegate;

public abstract class VisitorTabDelegate extends BaseTabDelegate {
    private int userId;

    public VisitorTabDelegate(@StringRes int nameResId, int userId) {
        super(nameResId);
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
