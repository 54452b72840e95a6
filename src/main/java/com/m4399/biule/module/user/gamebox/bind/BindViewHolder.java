package com.m4399.biule.module.user.gamebox.bind;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

public class BindViewHolder extends PresenterViewHolder<BindItemContract.View, BindItemContract.Presenter, BindItemModel>
        implements View.OnClickListener, BindItemContract.View {
    private TextView mBind;

    public BindViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mBind = findView(R.id.bind);
    }

    @Override
    public void onInitView() {
        setOnClickListener(mBind, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind:
                getPresenter().onBindClick();
                break;
        }
    }
}
