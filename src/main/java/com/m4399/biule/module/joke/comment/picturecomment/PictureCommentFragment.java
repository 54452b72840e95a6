/*
 * Shows the picture-joke comments as a recycler list driven by PictureCommentPresenter, under a
 * toolbar titled with the comment-detail string.
 */
package com.m4399.biule.module.joke.comment.picturecomment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.subhead.SubheadItemType;
import com.m4399.biule.module.joke.comment.CommentDelegate;

/**
 * 图片笑话评论列表
 */

public class PictureCommentFragment
        extends RecyclerFragment<PictureCommentContract.View, PictureCommentPresenter>
        implements PictureCommentContract.View {

    public PictureCommentFragment() {
        super();
        initName("page.joke.comment.picture.comment");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.comment_detail);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // One delegate renders the count subhead row and one renders comment rows, matching the
        // two kinds of items the presenter puts into the list.
        registerViewDelegate(new SubheadItemType(R.id.subhead));
        registerViewDelegate(new CommentDelegate(R.id.comment));
    }

    public static PictureCommentFragment newInstance(int jokeId) {
        final PictureCommentFragment fragment = new PictureCommentFragment();
        // The joke id goes into the arguments under the key the presenter's onCreate reads back.
        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        return fragment;
    }
}
