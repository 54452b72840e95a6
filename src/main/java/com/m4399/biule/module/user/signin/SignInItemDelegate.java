/*
 * A recycler view delegate that claims SignInInfo items, inflates the app_item_user_signin layout
 * for them and wraps each inflated view in a SignInViewHolder.
 */
package com.m4399.biule.module.user.signin;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseViewDelegate;

public class SignInItemDelegate extends BaseViewDelegate {
    public SignInItemDelegate(int commonViewType) {
        super(commonViewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_user_signin;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new SignInViewHolder(view);
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof SignInInfo;
    }
}
