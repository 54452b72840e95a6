/*
 * One fight list page for the fight home screen, shown through a FightAdapter with its own empty
 * tip. newInstance stores the user ID and a sponsor flag as fragment arguments, and onInit sets
 * the page name and title after the base call.
 */
package com.m4399.biule.module.fight.home;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentLoadView;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.fight.FightAdapter;

/**
 * 火拼主页的火拼列表
 */
public class HomeFightsFragment extends RecyclerFragment<HomeFightsContract.View, e>
        implements HomeFightsContract.View {
    @Override
    public void onInit(Bundle savedInstanceState, Bundle arguments) {
        super.onInit(savedInstanceState, arguments);
        initName("page.fight.home.fights");
        initTitleResource(R.string.photo_fight_home);
    }

    @Override
    protected void onInitContentLoadView(@NonNull ContentLoadView contentLoadView) {
        // Shown by the content load view when the list has no rows.
        contentLoadView.setEmptyTip(R.string.photo_fight_empty_tip);
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new FightAdapter();
    }

    public static HomeFightsFragment newInstance(int userId, boolean sponsor) {
        HomeFightsFragment instance = new HomeFightsFragment();
        instance.setArgument("com.m4399.biule.extra.USER_ID", userId);
        // The flag is stored only as an argument; nothing in this class reads it.
        instance.setArgument("com.m4399.biule.extra.FIGHT_SPONSOR", sponsor);

        return instance;
    }
}
