/*
 * Tab entry for the favor list. It keeps the title and the user id and builds a FavorFragment
 * carrying that id when the pager asks for the tab's fragment.
 */
package com.m4399.biule.module.user.home.visitor.favor;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.module.user.home.visitor.VisitorTabDelegate;

public class FavorTabDelegate extends VisitorTabDelegate {
    public FavorTabDelegate(@StringRes int nameResId, int userId) {
        super(nameResId, userId);
    }

    @Override
    public Fragment onCreateFragment() {
        return FavorFragment.newInstance(getUserId());
    }
}
