/*
 * Shows the fight list in a recycler layout with a toolbar, with FightListPresenter loading the
 * rows and one FightItemDelegate, given the R.id.fight scene, rendering each FightData row.
 */
package com.m4399.biule.module.fight;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.CollectionContract;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

public class FightFragment extends RecyclerFragment<CollectionContract.View, FightListPresenter>
        implements CollectionContract.View {
    public FightFragment() {
        initName("fight.activity");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.photo_fight_activity);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new FightItemDelegate(R.id.fight));
    }
}
