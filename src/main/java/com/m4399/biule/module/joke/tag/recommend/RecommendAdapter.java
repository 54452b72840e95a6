/*
 * Adapter for the recommended-tags list, which mixes divider rows and tag rows, each kind
 * registered under its own R.id key.
 */
package com.m4399.biule.module.joke.tag.recommend;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.joke.tag.TagItemCreator;

public class RecommendAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        // 分块
        register(new DividerItemType(R.id.divider));

        // 标签
        register(new TagItemCreator(R.id.tag, 12));
    }
}
