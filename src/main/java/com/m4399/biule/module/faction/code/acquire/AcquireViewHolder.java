/*
 * Binds an EmptyItem row that offers a button leading to the faction-code acquisition screen.
 * onFindView looks up the button and the tip text. onInitView fills both from string resources and
 * registers the holder as the button's click listener. A click opens AcquireActivity through the
 * holder's starter.
 */
package com.m4399.biule.module.faction.code.acquire;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;

public class AcquireViewHolder extends BaseViewHolder<EmptyItem> implements View.OnClickListener {
    private Button mGo;
    private TextView mTips;

    public AcquireViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mGo = findView(R.id.go);
        mTips = findView(R.id.tips);
    }

    @Override
    public void onInitView() {
        mGo.setOnClickListener(this);
        mGo.setText(Biule.getStringResource(R.string.acquire_faction_code));
        mTips.setText(Biule.getStringResource(R.string.to_acquire_factions));
    }

    @Override
    public void onClick(View v) {
        // Goes through AcquireActivity.start, so the login door attached there applies to this
        // entry point as well.
        AcquireActivity.start(getStarter());
    }
}
