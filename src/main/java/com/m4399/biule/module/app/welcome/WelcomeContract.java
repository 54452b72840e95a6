/*
 * Declares a welcome view that adds nothing to the collection view contract.
 */
package com.m4399.biule.module.app.welcome;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface WelcomeContract {
    interface View extends CollectionContract.View {
    }
}
