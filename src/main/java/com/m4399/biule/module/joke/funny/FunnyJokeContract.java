/*
 * Ties the funny-joke list view and presenter to the shared collection contract, adding no members
 * of their own.
 */
package com.m4399.biule.module.joke.funny;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface FunnyJokeContract {
    interface View extends CollectionContract.View {
    }

    interface Presenter extends CollectionContract.Presenter<View> {
    }
}
