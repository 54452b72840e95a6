/*
 * Screen for received comments. The constructor sets its tracking name, the shared recycler layout
 * and the title, and onRegisterViewDelegate lets the list draw two kinds of row.
 */
package com.m4399.biule.module.message.comment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.message.MessageItemFactory;

/**
 * 收到的评论
 */
public class CommentFragment extends RecyclerFragment<CommentViewInterface, CommentPresenter>
        implements CommentViewInterface {

    public CommentFragment() {
        initName("page.message.comment");
        initLayoutId(R.layout.app_fragment_recycler);
        initTitleResource(R.string.user_received_comment);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Needed because CommentListRequest puts a DividerItem above the rows of the first page.
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new MessageItemFactory(R.id.comment));
    }
}
