/*
 * View contract for one fight ranking list, a recycler view adding no methods.
 */
package com.m4399.biule.module.fight.rank;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface FightRanklistContract {
    interface View extends RecyclerViewInterface {
    }
}
