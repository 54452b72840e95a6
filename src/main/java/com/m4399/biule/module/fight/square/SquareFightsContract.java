/*
 * View contract for a list of fights that can also show an operation guide.
 */
package com.m4399.biule.module.fight.square;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface SquareFightsContract {
    interface View extends RecyclerViewInterface {
        /**
         * 显示操作引导
         */
        void showGuide();
    }
}
