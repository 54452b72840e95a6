/*
 * Shows the user fight list in a recycler with a toolbar titled from a string resource.
 */
package com.m4399.biule.module.fight.myfight;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.fight.detail.item.FightDetailItemFactory;

public class MyFightFragment extends RecyclerFragment<MyFightContract.View, MyFightPresenter>
        implements MyFightContract.View {

    public MyFightFragment() {
        initName("fight.my");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.photo_my_fight);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Every row is rendered by FightDetailItemFactory, keyed by the fight_detail id.
        registerViewDelegate(new FightDetailItemFactory(R.id.fight_detail));
    }
}
