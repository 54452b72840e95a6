/*
 * Loads the cover list page by page and tracks which cover the signed-in user has now. onCreate
 * reads that cover's id and URL from the user info. Each loadPage passes them into
 * ThemeCoversRequest so the matching item is marked purchased. A ThemeChangedEvent replaces them
 * and reloads the list.
 */
package com.m4399.biule.module.user.home.theme;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.theme.item.ThemeItemData;
import com.m4399.biule.module.user.home.theme.preview.ThemeChangedEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ThemePresenter extends RecyclerListPresenter<ThemeViewInterface> {
    private int themeId;
    private String themeUrl;
    private String title;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        themeId = UserManager.getInstance().getUserInfo().getIndividuation().getId();
        themeUrl = UserManager.getInstance().getUserInfo().getIndividuation().getUrl();
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.request(new ThemeCoversRequest(page, themeId, themeUrl)).subscribe(new ApiSubscriber<ThemeCoversRequest>() {
            @Override
            public void onFinish(ThemeCoversRequest result) {
                List<AdapterItem> themeItems = new ArrayList<>();
                // 首页时在列表前加入默认封面
                if (result.isFirstPage()) {
                    themeItems.add(DividerItem.create());
                    ThemeItemData defaultItem = ThemeItemData.create(0, "");
                    if (themeId == 0) {
                        defaultItem.setPurchased(true);
                    }
                    themeItems.add(defaultItem);
                }
                themeItems.addAll(result.getItems());
                handleResponse(result, themeItems);
                // The total text comes from the user's faction total and is refreshed after every
                // loaded page.
                getView().showTotal(UserManager.getInstance().getFactionTotal() + "");
            }
        });
    }

    public void onEvent(ThemeChangedEvent event) {
        themeId = event.getImageId();
        themeUrl = event.getUrl();

        // The list reloads from the start, so the new id reaches parseItem and moves the purchased
        // mark.
        reloadData();
    }
}
