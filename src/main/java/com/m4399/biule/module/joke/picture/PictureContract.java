/*
 * View contract for the picture list screen; it adds nothing to the shared collection view.
 */
package com.m4399.biule.module.joke.picture;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface PictureContract {
    interface View extends CollectionContract.View {

    }
}
