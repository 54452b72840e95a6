/*
 * View holder for the update row: tapping the update text opens TaskActivity through the holder's
 * starter, without going through a presenter.
 */
package com.m4399.biule.module.faction.code.power;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.faction.hall.task.TaskActivity;

/**
 * 更新战力部件
 */

public class UpdateViewHolder extends BaseViewHolder<UpdateItem> implements View.OnClickListener {
    private TextView mUpdate;

    public UpdateViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mUpdate = findView(R.id.update);
    }

    @Override
    public void onInitView() {
        // Only mUpdate is registered, so every click that reaches onClick comes from it and the
        // view argument is ignored.
        mUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        TaskActivity.start(getStarter());
    }
}
