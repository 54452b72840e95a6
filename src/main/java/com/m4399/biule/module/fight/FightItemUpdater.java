package com.m4399.biule.module.fight;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.fight.detail.FightPosition;
import com.m4399.biule.module.fight.detail.item.FightDetailData;

import java.util.List;

public class FightItemUpdater {
    /**
     * Marks the first FightDetailData whose id matches as funny and stores its position. Only that
     * row is redrawn, and the loop stops there. A null adapter does nothing.
     */
    public static void updateFightItem(FightPosition position, BaseAdapter adapter) {
        int fightId = position.getFightId();
        if (adapter != null) {
            List<AdapterItem> items = adapter.getList();
            for (int i = 0, size = items.size(); i < size; i++) {
                AdapterItem adapterItem = items.get(i);
                if (adapterItem instanceof FightDetailData) {
                    FightDetailData data = (FightDetailData) adapterItem;
                    if (data.getId() == fightId) {
                        data.setFunny(Boolean.valueOf(true));
                        data.setPosition(position.getPosition());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}
