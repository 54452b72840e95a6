/*
 * Tab entry for the received-comment page: it keeps the tab's title resource and returns a new
 * CommentFragment on each onCreateFragment call.
 */
package com.m4399.biule.module.message.comment;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.module.base.pager.BaseTabDelegate;

/**
 * 我的评论--收到的评论标签页
 */
public class MessageCommentPagerItem extends BaseTabDelegate {
    public MessageCommentPagerItem(@StringRes int titleRes) {
        super(titleRes);
    }

    @Override
    public Fragment onCreateFragment() {
        return new CommentFragment();
    }
}
