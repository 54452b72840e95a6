/*
 * Tabbed pager for comments with a "receive" tab built from MessageCommentPagerItem and a "send"
 * tab built from CommentPagerItem. The send tab gets the user id and the hide-toolbar flag, which
 * this fragment reads from its own arguments.
 */
package com.m4399.biule.module.user.home.comment;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.message.comment.MessageCommentPagerItem;

public class MyCommentFragment extends PagerFragment<MyCommentContract.View, MyCommentPresenter, Void>
        implements MyCommentContract.View {

    private boolean isHideToolBar;
    private int mUserId;

    public MyCommentFragment() {
        initName("page.mycomment");
        initTitleResource(R.string.my_comment);
        initLayoutId(R.layout.app_fragment_pager_with_toolbar);
    }

    @Override
    public void onInit(Bundle arguments, Bundle savedInstanceState) {
        // The arguments must be non-null; a missing key gives 0 or false. onInitAdapter reads
        // these fields, so they are only correct if onInit has run before it.
        mUserId = arguments.getInt("com.m4399.biule.extra.USER_ID");
        isHideToolBar = arguments.getBoolean(MyCommentActivity.EXTRA_HIDE_TOOLBAR);
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        // Tabs appear in the order added: received first, then sent.
        adapter.add(new MessageCommentPagerItem(R.string.receive));
        adapter.add(new CommentPagerItem(R.string.send,mUserId,isHideToolBar));
    }
}
