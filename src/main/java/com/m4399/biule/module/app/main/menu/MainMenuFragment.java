/*
 * Builds the main screen's four bottom menus, each tagged with the MainActivity fragment tag it
 * switches to, and hands them to MenuFragment as an argument along with the presenter class, all
 * in the constructor. When attached, it looks up those fragments by tag and passes the tag of the
 * first one not hidden as the starting selection.
 */
package com.m4399.biule.module.app.main.menu;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.menu.MenuContact;
import com.m4399.biule.module.base.menu.MenuFragment;
import com.m4399.biule.module.base.menu.MenuView;

import java.util.ArrayList;

/**
 * 主界面底部菜单：笑话、表情、发现、我的，菜单的 Tag 即 MainActivity 中对应 Fragment 的 Tag。
 */
public class MainMenuFragment extends MenuFragment implements MenuContact.View {
    /**
     * The order decides which tag wins in onAttach when more than one of these fragments is not
     * hidden; it matches the order of createMenus.
     */
    private static final String[] TAGS = {
            MainActivity.FRAGMENT_INDEX,
            MainActivity.FRAGMENT_EMOTION,
            MainActivity.FRAGMENT_EXPLORE,
            MainActivity.FRAGMENT_CENTER
    };

    public MainMenuFragment() {
        initName("page.main.menu");
        // The superclass is not parameterized, so the presenter class has to be given here.
        setPresenterClass(MainMenuPresenter.class);
        setArgument(EXTRA_MENU_LIST, createMenus());
    }

    /**
     * The menu starts on the tab MainActivity shows, which MainActivity adds before this fragment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // If none of the fragments exists yet, or all are hidden, no FRAGMENT_TAG argument is set
        // here.
        for (String tag : TAGS) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null && !fragment.isHidden()) {
                setArgument("com.m4399.biule.extra.FRAGMENT_TAG", tag);
                break;
            }
        }
    }

    /**
     * Each menu pairs a name and its normal and selected icons with the MainActivity tag that
     * links it to its fragment, the same four tags as TAGS.
     */
    private static ArrayList<MenuView.Menu> createMenus() {
        ArrayList<MenuView.Menu> menus = new ArrayList<>();
        menus.add(new MenuView.Builder()
                .setNameRes(R.string.joke)
                .setIconRes(R.drawable.app_icon_menu_joke)
                .setSelectedIconRes(R.drawable.app_icon_menu_joke_selected)
                .setTag(MainActivity.FRAGMENT_INDEX)
                .build());
        menus.add(new MenuView.Builder()
                .setNameRes(R.string.emotion)
                .setIconRes(R.drawable.app_icon_menu_emotion)
                .setSelectedIconRes(R.drawable.app_icon_menu_emotion_selected)
                .setTag(MainActivity.FRAGMENT_EMOTION)
                .build());
        menus.add(new MenuView.Builder()
                .setNameRes(R.string.discover)
                .setIconRes(R.drawable.app_icon_menu_explore)
                .setSelectedIconRes(R.drawable.app_icon_menu_explore_selected)
                .setTag(MainActivity.FRAGMENT_EXPLORE)
                .build());
        menus.add(new MenuView.Builder()
                .setNameRes(R.string.app_menu_center)
                .setIconRes(R.drawable.app_icon_menu_center)
                .setSelectedIconRes(R.drawable.app_icon_menu_center_selected)
                .setTag(MainActivity.FRAGMENT_CENTER)
                .build());
        return menus;
    }
}
