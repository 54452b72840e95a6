/*
 * Presenter for the screen listing the user's own comments, adding nothing beyond PagerPresenter
 * and its contract.
 */
package com.m4399.biule.module.user.home.comment;

import com.m4399.biule.module.base.pager.PagerPresenter;

public class MyCommentPresenter extends PagerPresenter<MyCommentContract.View, Void>
        implements MyCommentContract.Presenter {
}
