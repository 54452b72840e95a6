/*
 * Loads a joke's comments page by page and keeps a count subhead at the top of the list. loadPage
 * fetches one page, and for page 1 it puts a SubheadItem with the total count first and sets
 * subheadLoaded. When a ReplyInfoEvent arrives after that, onEvent inserts the new comment just
 * below the subhead, raises commentCount and rewrites the subhead. jokeId is read in onCreate and
 * is used by every later request.
 */
package com.m4399.biule.module.joke.comment.picturecomment;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RefreshMorePresenter;
import com.m4399.biule.module.base.recycler.subhead.SubheadItem;
import com.m4399.biule.module.joke.comment.CommentListRequest;
import com.m4399.biule.module.joke.comment.edit.ReplyInfoEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片笑话评论列表
 */

public class PictureCommentPresenter extends RecyclerListPresenter<PictureCommentContract.View>
        implements RefreshMorePresenter {

    private int jokeId;
    /**
     * Count shown in the subhead; overwritten by each loaded page and raised by one for each
     * locally posted comment.
     */
    private int commentCount;
    /**
     * Set once page 1 has loaded and the subhead sits at adapter position 0.
     */
    private boolean subheadLoaded;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // Bundle.getInt yields 0 when the key is absent.
        jokeId = arguments.getInt("com.m4399.biule.extra.JOKE_ID");
        setReloadable(true);
    }

    @Override
    public void refresh() {
        resetPageIndex();
        beginRefresh();
        reloadData();
    }

    /**
     * 当发布评论成功时，将其评论内容添加到 Adapter 中，并更新对应的标题项数量
     *
     * @param event 包含评论发布结果的事件
     */
    public void onEvent(ReplyInfoEvent event) {
        if (!subheadLoaded) {
            return;
        }
        // Position 1 is just below the subhead, so with a subhead and 20 comments the new one
        // becomes item 1 and the former first comment moves to item 2.
        insertItem(event.getData(), 1);
        getView().scrollToBottomSmooth(1);
        // Precondition for updateCommentSubhead: position 0 holds the SubheadItem, which exists only after
        // page 1 has loaded.
        commentCount++;
        updateCommentSubhead();
    }

    @Override
    protected void loadPage(final int page) {
        ApiManager.requestWithAuth(new CommentListRequest(jokeId, page), true).subscribe(new ApiSubscriber<CommentListRequest>() {
            @Override
            public void onSuccessFirst(CommentListRequest request) {
                // Taken from every page's response, so later pages also refresh the count even
                // though only page 1 adds the subhead.
                commentCount = request.getCommentCount();
                List<AdapterItem> list = new ArrayList<>();
                // Only the first page gets the subhead, which keeps it a single item at position 0
                // across pagination.
                if (page == 1) {
                    list.add(new SubheadItem(R.string.comment_count_template, commentCount));
                    subheadLoaded = true;
                }
                list.addAll(request.getItems());
                handleResponse(request, list);
            }

            @Override
            public void showFailure(CommentListRequest request, String msg, boolean show) {
                // The show flag is ignored; the message always goes to the shared failure
                // handling.
                handleFailure(msg);
            }
        });
    }

    /**
     * 更改笑话评论类型子标题数目
     */
    private void updateCommentSubhead() {
        ((SubheadItem) getAdapterItem(0)).setFormatArgs(commentCount);
        // Notifies position 0 so the row redraws with the new count; the cast above assumes
        // position 0 holds the SubheadItem.
        notifyItemChanged(0);
    }
}
