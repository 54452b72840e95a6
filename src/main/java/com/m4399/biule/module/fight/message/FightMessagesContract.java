/*
 * Message list view; adds nothing to RecyclerViewInterface.
 */
package com.m4399.biule.module.fight.message;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface FightMessagesContract {
    interface View extends RecyclerViewInterface {
    }
}
