/*
 * Declares the view contract for the picture comment list, adding nothing to the shared collection
 * view contract.
 */
package com.m4399.biule.module.joke.comment.picturecomment;

import com.m4399.biule.module.base.recycler.CollectionContract;

/**
 * 笑话评论契约
 */

public interface PictureCommentContract {
    interface View extends CollectionContract.View {

    }
}
