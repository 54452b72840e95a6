/*
 * Declares the view and presenter roles for a recommendation row. The presenter binds a
 * FightRecommendList and pushes its items into the view through setDataSet.
 */
package com.m4399.biule.module.fight.detail.recommend;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemContract;

import java.util.List;

public interface FightRecommendContract {
    interface View extends ItemContract.View {
        void setDataSet(List<AdapterItem> items);
    }

    interface Presenter extends ItemContract.Presenter<View, FightRecommendList> {
    }
}
