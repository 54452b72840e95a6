package com.m4399.biule.module.app.main.navigation;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.module.joke.post.DraftConfirmEvent;
import com.m4399.biule.module.joke.post.JokePostSubmittedEvent;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 导航栏的 Presenter：发布、审核按钮的点击，以及发布笑话的进度。
 */
public class NavigationPresenter extends BasePagePresenter<NavigationViewInterface> {

    public void onPostClick() {
        UmengAnalytics.onEvent("action_main_joke_post");
        getView().startJokePost();
    }

    public void onReviewClick() {
        UmengAnalytics.onEvent("action_main_joke_review");
        getView().startJokeReview();
    }

    public void onEvent(JokePostSubmittedEvent event) {
        getView().onPostStart();
    }

    /**
     * The post has ended: Biule posts saveDraft true once the posted joke's draft is deleted, and
     * false when the post failed.
     */
    public void onEvent(DraftConfirmEvent event) {
        getView().onPostEnd(event.getSaveDraft());
    }
}
