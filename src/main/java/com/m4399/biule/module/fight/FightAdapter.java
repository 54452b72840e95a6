/*
 * Builds the fight list adapter by registering three row delegates with BaseAdapter: tip, fight,
 * and a gone row created with the argument 30.
 */
package com.m4399.biule.module.fight;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.tip.TipItemType;
import com.m4399.biule.module.fight.gone.GoneViewDelegate;

public class FightAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new TipItemType(R.id.tip));
        register(new FightItemDelegate(R.id.fight));
        register(new GoneViewDelegate(R.id.gone, 30));
    }
}
