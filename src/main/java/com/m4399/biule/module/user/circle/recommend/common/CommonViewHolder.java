/*
 * Recycler row holder that binds nothing of its own; a tap on the row opens RecommendActivity,
 * started through this holder.
 */
package com.m4399.biule.module.user.circle.recommend.common;

import android.view.View;

import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.user.circle.recommend.RecommendActivity;

public class CommonViewHolder extends BaseViewHolder<RecommendViewHolder> {
    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onItemClick(View v, RecommendViewHolder item) {
        RecommendActivity.start(this);
    }
}
