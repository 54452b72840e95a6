package com.m4399.biule.module.fight;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;

public class FightAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        // Each delegate is registered under the view-type id it renders.
        register(new com.m4399.biule.module.base.recycler.tip.c(R.id.tip));
        register(new f(R.id.fight));
        register(new com.m4399.biule.module.fight.gone.d(R.id.gone, 30));
    }
}
