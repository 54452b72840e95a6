package com.m4399.biule.module.joke.tag.recommend;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerDelegate;
import com.m4399.biule.module.joke.tag.TagDelegate;

public class RecommendAdapter extends BaseAdapter {
    /**
     * Every item type in this list needs its delegate registered here: dividers between blocks and
     * tags.
     */
    @Override
    public void onRegisterViewDelegate() {
        // 分块
        register(new DividerDelegate(R.id.divider));

        // 标签
        register(new TagDelegate(R.id.tag, 12));
    }
}
