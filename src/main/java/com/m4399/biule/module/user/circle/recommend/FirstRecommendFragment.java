/*
 * Shows a recommendation list with a skip button and a follow-all button, and forwards taps on
 * both to FirstRecommendPresenter. The follow-all button starts out unclickable and becomes
 * clickable once onLoaded delivers the list. onFollowAllStart then disables it during a follow-all
 * attempt, and onFollowAllFailure enables it again and resets its text.
 */
package com.m4399.biule.module.user.circle.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

import java.util.List;

public class FirstRecommendFragment extends RecyclerFragment<FirstRecommendViewInterface, FirstRecommendPresenter>
        implements View.OnClickListener, FirstRecommendViewInterface {
    private TextView mSkip;
    private TextView mAllFollow;

    @Override
    public String getName() {
        return "page.user.circle.recommend.first";
    }

    @Override
    public int getTitleResource() {
        return R.string.recommend_follow;
    }

    @Override
    protected boolean requireNavigationIcon() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_user_circle_recommend_first;
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mSkip = (TextView) findView(R.id.skip);
        // The follow-all button shares R.id.follow, which onClick maps to onFollowAllClick.
        mAllFollow = (TextView) findView(R.id.follow);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mSkip.setOnClickListener(wrap(this));
        mAllFollow.setOnClickListener(wrap(this));
        // This must come after setOnClickListener, because Android's setOnClickListener makes the
        // view clickable. Called in the other order, the button would accept taps before the list
        // loads.
        mAllFollow.setClickable(false);
    }


    @Override
    public BaseAdapter onCreateAdapter() {
        return new RecommendAdapter();
    }

    @Override
    public void onClick(View v) {
        // There is no default case, so clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.skip:
                getPresenter().onSkipClick();
                break;
            case R.id.follow:
                getPresenter().onFollowAllClick();
                break;
        }
    }

    @Override
    public void onLoaded(List<AdapterItem> list) {
        // The base class handles the list first, and only then is follow-all enabled.
        super.onLoaded(list);

        mAllFollow.setClickable(true);
    }


    @Override
    public void onFollowAllStart() {
        // This blocks repeat taps while a follow-all runs. Within this class only
        // onFollowAllFailure or another onLoaded turns the button back on.
        mAllFollow.setClickable(false);
    }

    @Override
    public void onFollowAllFailure() {
        mAllFollow.setClickable(true);
        // Besides re-enabling the button, the failure path resets its label to
        // R.string.all_follow.
        mAllFollow.setText(R.string.all_follow);
    }


}
