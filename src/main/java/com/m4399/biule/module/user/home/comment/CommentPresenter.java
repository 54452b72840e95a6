/*
 * Loads a user's comment list page by page through the authenticated API and feeds each result
 * into the generic list handling of RecyclerListPresenter. onCreate reads the user id, nickname
 * and toolbar flag from the fragment arguments. attachView then uses the nickname for the title
 * and the flag to hide the toolbar. ReplyItem events posted by comment rows open the comment
 * editor.
 */
package com.m4399.biule.module.user.home.comment;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.joke.comment.reply.ReplyItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends RecyclerListPresenter<CommentContract.View> {
    public static final int MAX_TITLE_LENGTH = 10;
    private String userNickname;
    private boolean hideToolbar;
    private int userId;

    public CommentPresenter() {
        setShowNoMore(false);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
        userNickname = arguments.getString("com.m4399.biule.extra.USER_NICKNAME");
        hideToolbar = arguments.getBoolean("com.m4399.biule.extra.hide.toolbar");
        // This overrides the setShowNoMore(false) made in the constructor, so once onCreate has
        // run the "no more" footer is shown.
        setEmptyEnabled(false);
        setShowNoMore(true);
    }

    @Override
    public void attachView(CommentContract.View view, boolean isFirstLaunched) {
        super.attachView(view, isFirstLaunched);
        // The field itself is shortened, for example a 12-character name becomes its first 10
        // characters plus "..." (13 in all). A later attach cuts it again to the same 13-character
        // value, so the title stays stable.
        if (userNickname != null && userNickname.length() > MAX_TITLE_LENGTH) {
            userNickname = userNickname.substring(0, MAX_TITLE_LENGTH) + "...";
        }

        if (userNickname != null) {
            getView().setTitle(userNickname + "的评论");
        }

        if (hideToolbar) {
            view.hideToolBar();
        }
    }

    @Override
    protected void loadPage(final int page) {
        CommentListRequest request = new CommentListRequest(userId, page);
        ApiManager.requestWithAuth(request, true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        onLoadSuccess((CommentListRequest) api);
                    }

                    @Override
                    public void showFailure(BaseApi api, String message, boolean handleAtUi) {
                        onLoadFailure((CommentListRequest) api, message, handleAtUi);
                    }

                    public void onLoadSuccess(CommentListRequest request) {
                        // The request's items are copied into a new list, and that copy is what
                        // reaches handleGenericResult.
                        List commentItems = new ArrayList<>();
                        List data = request.getItems();
                        commentItems.addAll(data);
                        handleGenericResult(request, commentItems);
                    }

                    void onLoadFailure(CommentListRequest request, String message, boolean handleAtUi) {
                        handleFailure(request);
                    }
                });
    }

    @Override
    protected void onLoadRetry() {
        // On retry this screen routes to the joke category URL with category 0 rather than
        // reloading the comment list.
        getRouter().startUrl("m4399biule://jokeCategory?category=0");
    }

    public void onEvent(ReplyItem event) {
        getView().showCommentEdit();
    }
}
