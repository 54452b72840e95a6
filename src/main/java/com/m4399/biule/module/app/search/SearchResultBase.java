/*
 * Base for paged search result requests. Each response yields the normal list plus a separate
 * "recommend" array, both mapped by the same parseItem. A divider goes ahead of the items when the
 * first page is still empty. These requests cannot be refreshed.
 */
package com.m4399.biule.module.app.search;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.network.ListRequest;

import java.util.List;

public abstract class SearchResultBase extends ListRequest {
    private String name;
    private List<AdapterItem> recommends;

    public SearchResultBase(int type, String name) {
        super(type);
        this.name = name;
    }

    @Override
    public void onResultReceived(JsonObject result) {
        // Checked before super adds this response's items, so the divider lands ahead of them.
        if (isEmptyFirstPage()) {
            addItem(DividerItem.create());
        }
        super.onResultReceived(result);

        // Reassigned on every response, so getRecommends reflects only the latest page.
        recommends = parseListFrom(result, "recommend",
                new ItemMapper() {
                    @Override
                    public Object map(JsonObject jsonObject) {
                        return mapItem(jsonObject);
                    }

                    public AdapterItem mapItem(JsonObject jsonObject) {
                        return parseItem(jsonObject);
                    }
                });
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    protected String getName() {
        return name;
    }

    public List<AdapterItem> getRecommends() {
        return recommends;
    }
}
