/*
 * Declares the view and presenter roles for the user comment list on top of the shared collection
 * contract; the view adds only showing the comment editor and hiding the toolbar.
 */
package com.m4399.biule.module.user.home.comment;

import com.m4399.biule.module.base.recycler.CollectionContract;

public interface CommentContract {
     interface View  extends CollectionContract.View {
        void showCommentEdit();
        void hideToolBar();
    }

     interface Presenter extends CollectionContract.Presenter<View> {
    }

}
