/*
 * Loads the fan list. onCreate copies the user id and nickname from the arguments, and attachView
 * uses the nickname to build the title. loadPage sends a FanListRequest and passes the result to
 * the base presenter. Both of these read the fields set in onCreate, so onCreate has to run first.
 */
package com.m4399.biule.module.user.home.fan;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表的业务逻辑实现。
 */
public class FanPresenter extends RecyclerListPresenter<FanViewInterface> {
    private int userId;
    private String nickname;

    public FanPresenter() {
        // This string resource is set as the empty view type when the list has nothing to show.
        setEmptyViewType(R.string.fan_empty_tip);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
        nickname = arguments.getString("com.m4399.biule.extra.USER_NICKNAME");
    }

    @Override
    public void attachView(FanViewInterface view, boolean fromCreation) {
        super.attachView(view, fromCreation);

        // The title comes from the fan_template string formatted with the nickname read in
        // onCreate.
        String title = Biule.getStringResource(R.string.fan_template, nickname);
        getView().setTitle(title);
    }

    @Override
    protected void loadPage(int pageSize) {
        ApiManager.request(new FanListRequest(userId, pageSize))
                .subscribe(new ApiSubscriber<FanListRequest>() {
                    @Override
                    public void onFinish(FanListRequest request) {
                        // Failed responses, an empty first page and empty later pages go to the
                        // one-argument handleResponse with no item list. Only a page that has
                        // items is rebuilt below.
                        if (!request.isSuccess() || request.isEmptyFirstPage() || request.isEmpty()) {
                            handleResponse(request);
                            return;
                        }

                        List<AdapterItem> items = new ArrayList<>();
                        // A divider is put in front of the items of every page that loads
                        // successfully, not only the first page.
                        items.add(DividerItem.create());
                        items.addAll(request.getItems());
                        handleResponse(request, items);
                    }
                });
    }

    @Override
    public void onPageSelected() {
        UmengAnalytics.onEvent("action_user_home_fan");
    }
}
