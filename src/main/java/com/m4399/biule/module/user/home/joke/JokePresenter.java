/*
 * Loads one user's jokes page by page with JokeListRequest, always using request type 1, and
 * titles the page with the nickname from the launch arguments. onCreate must run first, because
 * loadPage, attachView and isCurrentUser all read the stored id and nickname. It also reacts to
 * joke-deleted and post-dismissed events.
 */
package com.m4399.biule.module.user.home.joke;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.module.joke.post.JokePostDismissedEvent;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class JokePresenter extends RecyclerListPresenter<JokeViewInterface> {
    private int userId;
    private String nickname;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        userId = arguments.getInt("com.m4399.biule.extra.USER_ID");
        nickname = arguments.getString("com.m4399.biule.extra.USER_NICKNAME");
    }

    @Override
    public void attachView(JokeViewInterface view, boolean createView) {
        super.attachView(view, createView);
        String title = Biule.getStringResource(R.string.joke_template, nickname);
        getView().setTitle(title);
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.request(new JokeListRequest(1, userId, page)).subscribe(new ApiSubscriber<JokeListRequest>() {
            @Override
            public void onFinish(JokeListRequest response) {
                handleResponse(response);
            }
        });
    }

    @Override
    public void onPageSelected() {
        UmengAnalytics.onEvent("action_user_home_joke");
    }

    /**
     * JokeFragment calls this while registering its delegates, to decide whether the empty-state
     * item is offered.
     */
    public boolean isCurrentUser() {
        return UserManager.getInstance().isUser(userId);
    }

    public void onEvent(JokeDeletedEvent event) {
        // Removing the deleted joke from this list is left to JokeDeletedEvent.removeItem.
        JokeDeletedEvent.removeItem(this, event);
    }

    public void onEvent(JokePostDismissedEvent event) {
        // Dismissing a post reopens the joke post page through the router.
        getRouter().startJokePost();
    }
}
