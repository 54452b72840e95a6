/*
 * Declares the explore screen's view contract, a pager view with no data type.
 */
package com.m4399.biule.module.app.main.explore;

import com.m4399.biule.module.base.pager.PagerViewInterface;

public interface ExploreContract {
    interface View extends PagerViewInterface<Void> {
    }
}
