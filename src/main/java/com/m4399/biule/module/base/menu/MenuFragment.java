/*
 * Builds a menu bar from a list of Menu descriptions in its arguments, with one inflated MenuView
 * per entry, added to the root LinearLayout in list order. Clicks pass the clicked view's tag to
 * MenuPresenter.selectTag, and the presenter calls back through the View methods to mark menus.
 * onAttach copies a fragment tag from the hosting activity's intent into the arguments, so the
 * presenter can start on that menu.
 */
package com.m4399.biule.module.base.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单栏
 */
public class MenuFragment extends PresenterFragment<MenuContact.View, MenuPresenter>
        implements View.OnClickListener, MenuContact.View {
    public static final String EXTRA_MENU_LIST = "com.m4399.biule.extra.MENU_LIST";

    private LinearLayout mMenuBar;
    private List<MenuView> mMenuViewList;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_menu;
    }

    @Override
    public void onFindView() {
        super.onFindView();
        // The layout's root must be a LinearLayout for this cast.
        mMenuBar = ((LinearLayout) getView());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity.getIntent() != null) {
            Intent intent = activity.getIntent();
            // getStringExtra returns null for a missing extra, and that null is passed on.
            setArgument("com.m4399.biule.extra.FRAGMENT_TAG",
                    intent.getStringExtra("com.m4399.biule.extra.FRAGMENT_TAG"));
        }
    }

    @Override
    public void onInitView(Bundle state) {
        super.onInitView(state);
        // Set by newInstance; without it menuList is null and size() throws.
        ArrayList<MenuView.Menu> menuList = getArguments().getParcelableArrayList(EXTRA_MENU_LIST);
        mMenuViewList = new ArrayList<>(menuList.size());
        for (MenuView.Menu menu : menuList) {
            MenuView menuView = (MenuView) Biule.inflate(R.layout.app_view_menu, mMenuBar, false);

            menuView.setMenu(menu);
            menuView.setOnClickListener(wrap(this));
            mMenuViewList.add(menuView);
            mMenuBar.addView(menuView);
        }
    }

    @Override
    public void onClick(android.view.View view) {
        if (view instanceof MenuView) {
            getPresenter().selectTag(view.getTag().toString());
        }
    }

    @Override
    public void unselectAllMenus() {
        for (MenuView menuView : mMenuViewList) {
            menuView.unselect();
        }
    }

    @Override
    public void selectFirstMenu() {
        // Index 0 is the first Menu in the argument list; an empty list makes get(0) throw.
        selectMenu(mMenuViewList.get(0));
    }

    @Override
    public void selectMenu(String tag) {
        // The loop does not stop at a match, so with duplicate tags every matching view is
        // selected and onMenuSelected runs once per match.
        for (MenuView menuView : mMenuViewList) {
            if (tag.equals(menuView.getTag())) {
                selectMenu(menuView);
            }
        }
    }

    private void selectMenu(MenuView menuView) {
        String tag = menuView.getTag().toString();

        menuView.select();
        // Reports every selection to the presenter's hook, including the initial one made from
        // attachView.
        getPresenter().onMenuSelected(tag);
    }

    @Override
    public void showUnread(String tag, int count) {
        MenuView menuView = findMenuViewByTag(tag);
        if (menuView != null) {
            menuView.showUnread(count);
        }
    }

    private MenuView findMenuViewByTag(String tag) {
        for (MenuView menuView : mMenuViewList) {
            if (tag.equals(menuView.getTag())) {
                return menuView;
            }
        }

        return null;
    }

    public static MenuFragment newInstance(ArrayList<MenuView.Menu> menus) {
        MenuFragment fragment = new MenuFragment();
        fragment.setArgument(EXTRA_MENU_LIST, menus);
        return fragment;
    }
}
