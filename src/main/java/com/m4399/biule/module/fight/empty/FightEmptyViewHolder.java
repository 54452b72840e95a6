/*
 * Shows the tip text of a FightEmptyItem.
 */
package com.m4399.biule.module.fight.empty;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewHolder;

public class FightEmptyViewHolder extends BaseViewHolder<FightEmptyItem> {
    private TextView mContent;

    public FightEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mContent = (TextView) findView(R.id.content);
    }

    @Override
    public void onBind(FightEmptyItem common) {
        int hintResId = common.getTipResId();
        // A tip id of 0, which is the int default when setTipResId was never called, falls back to
        // the generic list empty tip.
        if (hintResId == 0) {
            hintResId = R.string.list_empty_tip;
        }

        // Skips the text when the layout has no view with the id content.
        if (mContent != null) {
            mContent.setText(hintResId);
        }
    }
}
