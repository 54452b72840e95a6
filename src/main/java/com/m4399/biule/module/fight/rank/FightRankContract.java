/*
 * View contract for the fight ranking pager screen; its pages carry no data.
 */
package com.m4399.biule.module.fight.rank;

import com.m4399.biule.module.base.pager.PagerViewInterface;

public interface FightRankContract {
    interface View extends PagerViewInterface<Void> {
    }
}
