/*
 * Holds the icon and name views of one menu row. The presenter fills them through bindMenu once
 * onFindView has run.
 */
package com.m4399.biule.module.base.recycler.menu;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

/**
 * Implementation of menu item.
 * The menu item have an icon and description.
 * */

public class MenuViewHolder extends PresenterViewHolder<MenuItemContract.View, MenuItemContract.Presenter, MenuEntry>
        implements MenuItemContract.View {
    private ImageView mIcon;
    private TextView mName;

    public MenuViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        // Calls the base lookup first, so whatever views the base holder finds are in place before
        // the row's own.
        super.onFindView();

        mIcon = findView(R.id.icon);
        mName = findView(R.id.name);
    }

    @Override
    public void bindMenu(int icon, @StringRes int nameRes) {
        mName.setText(nameRes);
        mIcon.setImageResource(icon);
    }
}
