/*
 * Describes the paged request for recommended tags. The path is fixed in the constructor, and each
 * JSON entry becomes a tag model with subscription data. The first page also gets a leading
 * divider.
 */
package com.m4399.biule.module.joke.tag.recommend;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.network.ListRequest;

public class TagRecommendRequest extends ListRequest {
    public TagRecommendRequest(int page) {
        super(page);

        setPath("joke_tag/getRecommendTags");
    }

    @Override
    public AdapterItem parseItem(JsonObject jsonObject) {
        return TagModel.fromJsonWithSubscription(jsonObject);
    }

    @Override
    public void onResultReceived(JsonObject resultObject) {
        // The divider is added before the inherited result handling runs, so it comes ahead of the
        // page's tags. Later pages get none.
        if (isFirstPage()) {
            addItem(DividerItem.create());
        }

        super.onResultReceived(resultObject);
    }
}
