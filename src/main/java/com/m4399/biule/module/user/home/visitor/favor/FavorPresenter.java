/*
 * Loads the favor tab's list. The user id comes from the fragment arguments, each page is fetched
 * with a type 1 VisitorRequest, and the finished request goes to the base list handling. Selecting
 * the tab logs an analytics event.
 */
package com.m4399.biule.module.user.home.visitor.favor;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.user.home.visitor.VisitorRequest;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class FavorPresenter extends RecyclerListPresenter<FavorViewInterface> {
    private int userId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
    }

    @Override
    public void onPageSelected() {
        // Logged each time the tab is selected, not once per load.
        UmengAnalytics.onEventParameter("action_user_home_visitor", "feature", "点赞Tab");
    }

    @Override
    protected void loadPage(int page) {
        ApiManager
                .request(new VisitorRequest(1, userId, page))
                .subscribe(new ApiSubscriber<VisitorRequest>() {
                    @Override
                    public void onFinish(VisitorRequest response) {
                        // Passes the finished request back to the base list presenter.
                        handleResponse(response);
                    }
                });
    }
}
