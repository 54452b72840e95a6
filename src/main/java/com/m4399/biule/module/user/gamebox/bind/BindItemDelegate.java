package com.m4399.biule.module.user.gamebox.bind;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class BindItemDelegate extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int position) {
        return createPresenter(position);
    }

    public BindItemDelegate(int id) {
        super(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_user_gamebox_bind;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new BindViewHolder(view);
    }

    public BindItemContract.Presenter createPresenter(int position) {
        return new BindItemPresenter();
    }
}
