/*
 * Builds the two visitor tabs for one user. onCreate reads the user id from the arguments, and
 * attachView chooses the wording by whether that id is the current user. onCreateTabs then uses
 * the titleRes that attachView left for the first tab and a fixed title for the second.
 */
package com.m4399.biule.module.user.home.visitor;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.pager.PagerPresenter;
import com.m4399.biule.module.base.pager.TabDelegate;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.visitor.favor.FavorTabDelegate;
import com.m4399.biule.module.user.home.visitor.unfavor.UnfavorTabDelegate;

import java.util.Arrays;
import java.util.List;

public class VisitorPresenter extends PagerPresenter<VisitorViewInterface, List<TabDelegate>> {
    private int userId;
    private int titleRes;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
    }

    @Override
    public void attachView(VisitorViewInterface view, boolean firstTime) {
        super.attachView(view, firstTime);
        // The default wording is for one's own profile and is replaced below when the page belongs
        // to someone else.
        titleRes = R.string.person_favored_me;
        // Example: on another user's page the screen title becomes the looked_him string and the
        // first tab is titled person_favored_him; on one's own page only the tab title is set, to
        // person_favored_me.
        if (!UserManager.getInstance().isUser(userId)) {
            getView().setTitle(Biule.getStringResource(R.string.looked_him));
            titleRes = R.string.person_favored_him;
        }
    }

    @Override
    protected void onCreateTabs() {
        // The list order fixes the tab positions: the favor list comes first and the visitor list
        // second.
        setTabs(Arrays.<TabDelegate>asList(
                new FavorTabDelegate(titleRes, userId),
                new UnfavorTabDelegate(R.string.visitor, userId)
        ));
    }
}
