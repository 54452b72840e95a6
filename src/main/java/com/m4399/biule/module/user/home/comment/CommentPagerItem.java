/*
 * Tab entry for the comment tab on a user's page: it keeps a title resource, a comment type and a
 * header flag, and builds a CommentFragment from the type and the flag when the tab's fragment is
 * needed.
 */
package com.m4399.biule.module.user.home.comment;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.module.base.pager.BaseTabDelegate;

/**
 * 个人页面--评论标签页
 */
public class CommentPagerItem extends BaseTabDelegate {
    private int commentType;
    private boolean showHeader;

    public CommentPagerItem(@StringRes int titleRes, int commentType,boolean showHeader) {
        super(titleRes);
        this.commentType = commentType;
        this.showHeader = showHeader;
    }

    @Override
    public Fragment onCreateFragment() {
        return CommentFragment.newInstance(commentType, showHeader);
    }
}
