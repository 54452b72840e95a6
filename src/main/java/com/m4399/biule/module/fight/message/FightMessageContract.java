/*
 * Message pager view with no tab payload, hence Void; adds no calls.
 */
package com.m4399.biule.module.fight.message;

import com.m4399.biule.module.base.pager.PagerViewInterface;

public interface FightMessageContract {
    interface View extends PagerViewInterface<Void> {
    }
}
