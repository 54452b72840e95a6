package com.m4399.biule.module.fight;

import com.m4399.biule.module.base.recycler.CollectionContract;

/**
 * Groups the contracts of the fight list screen.
 */
public interface FightContract {
    /**
     * Adds nothing to CollectionContract.View; it exists as a fight-specific type.
     */
    interface View extends CollectionContract.View {

    }
}
