/*
 * Runs the main navigation bar: a post button, a review button, an unread marker and a progress
 * indicator. Taps on post and review go to NavigationPresenter. The presenter answers through
 * NavigationViewInterface: onPostStart swaps the post button and unread marker for the progress
 * indicator, onPostEnd swaps them back, and startJokePost or startJokeReview opens the matching
 * activity. onFindView must run before onInitView, because the listeners are attached to the
 * widgets it looks up.
 */
package com.m4399.biule.module.app.main.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.module.joke.post.JokePostActivity;
import com.m4399.biule.module.joke.review.ReviewActivity;

public class NavigationFragment extends PresenterFragment<NavigationViewInterface, NavigationPresenter>
        implements View.OnClickListener, NavigationViewInterface {
    private ImageView mPost;
    private View mUnread;
    private ImageView mReview;
    private View mProgress;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_main_navigation;
    }

    @Override
    protected boolean requireNavigationIcon() {
        return false;
    }

    @Override
    public int getTitleResource() {
        return R.string.biule;
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mPost = (ImageView) findView(R.id.post);
        mUnread = (View) findView(R.id.unread);
        mReview = (ImageView) findView(R.id.review);
        mProgress = (View) findView(R.id.progress);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        mPost.setOnClickListener(wrap(this));
        mReview.setOnClickListener(wrap(this));
    }

    @Override
    public void onPostStart() {
        mUnread.setVisibility(View.INVISIBLE);
        mPost.setVisibility(View.INVISIBLE);
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostEnd(boolean success) {
        // Only a failed post (success false) shows the unread marker again; after a successful one
        // it stays hidden.
        mUnread.setVisibility(success ? View.INVISIBLE : View.VISIBLE);
        mPost.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startJokePost() {
        JokePostActivity.start(getStarter());
    }

    @Override
    public void startJokeReview() {
        ReviewActivity.start(getStarter());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post:
                getPresenter().onPostClick();
                break;
            case R.id.review:
                getPresenter().onReviewClick();
                break;
        }
    }
}
