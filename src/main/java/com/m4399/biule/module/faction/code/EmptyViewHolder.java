/*
 * View holder for the empty code list; its one button opens TaskActivity. onFindView looks up the
 * button after the base lookup, and onInitView uses that button, so the find step must run first
 * or mGo is null.
 */
package com.m4399.biule.module.faction.code;

import android.view.View;
import android.widget.Button;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.module.faction.hall.task.TaskActivity;

public class EmptyViewHolder extends BaseViewHolder<EmptyItem>
        implements View.OnClickListener {
    private Button mGo;

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mGo=(Button) findView(R.id.go);
    }

    @Override
    public void onInitView() {
        mGo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TaskActivity.start(getStarter());
    }
}
