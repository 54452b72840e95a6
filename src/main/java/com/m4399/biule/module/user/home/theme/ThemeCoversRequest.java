/*
 * Requests one page of covers from my/getCovers and parses each JSON object into a ThemeItemData.
 * It marks as purchased the item whose image id equals the cover id given to the three-argument
 * constructor.
 */
package com.m4399.biule.module.user.home.theme;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.user.home.theme.item.ThemeItemData;
import com.m4399.biule.network.ListRequest;

public class ThemeCoversRequest extends ListRequest {
    private int themeId;
    private String themeUrl;
    private String title;

    public ThemeCoversRequest(int page) {
        super(page);
    }

    public ThemeCoversRequest(int page, int themeId, String themeUrl) {
        super(page);
        this.themeId = themeId;
        this.themeUrl = themeUrl;
    }

    @Override
    public void onResultReceived(JsonObject resultJson) {
        super.onResultReceived(resultJson);
    }

    @Override
    public String getPath() {
        return "my/getCovers";
    }

    @Override
    public AdapterItem parseItem(JsonObject object) {
        ThemeItemData item = ThemeItemData.fromJson(object);
        // An id of 0 is excluded, so the one-argument constructor marks nothing. ThemePresenter
        // handles the default cover 0 itself.
        if (item.getImageId() == themeId && themeId != 0) {
            item.setPurchased(true);
        }
        return item;
    }
}
