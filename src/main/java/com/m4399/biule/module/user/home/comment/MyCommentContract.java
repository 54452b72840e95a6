/*
 * Declares the view and presenter roles for the tabbed comment screen on top of the group pager
 * contract, with Void as the group data type and no extra methods.
 */
package com.m4399.biule.module.user.home.comment;

import com.m4399.biule.module.base.pager.GroupContract;

public interface MyCommentContract {
     interface View  extends GroupContract.View<Void> {
    }

     interface Presenter extends GroupContract.Presenter<MyCommentContract.View>{
    }

}
