/*
 * Loads the visitor tab's list the same way the favor tab loads its own, but requests type 2. The
 * two tabs therefore differ only in the list the server returns and in the analytics label logged
 * when the tab is selected.
 */
package com.m4399.biule.module.user.home.visitor.unfavor;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.user.home.visitor.VisitorRequest;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class UnfavorPresenter extends RecyclerListPresenter<UnfavorViewInterface> {
    private int userId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
    }

    @Override
    public void onPageSelected() {
        UmengAnalytics.onEventParameter("action_user_home_visitor", "feature", "访客Tab");
    }

    @Override
    protected void loadPage(int page) {
        // Type 2 selects the visitor list, while FavorPresenter sends 1 for the favor list.
        ApiManager
                .request(new VisitorRequest(2, userId, page))
                .subscribe(new ApiSubscriber<VisitorRequest>() {
                    @Override
                    public void onFinish(VisitorRequest response) {
                        handleResponse(response);
                    }
                });
    }
}
