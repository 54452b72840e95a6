/*
 * Hosts one search result tab as a recycler list whose presenter does all the loading; the
 * fragment only names the page and registers the row types that the presenter's items map to.
 * newInstance stores the search type as an argument, and the presenter reads it in onCreate to
 * choose between tag and user behaviour.
 */
package com.m4399.biule.module.app.search.result;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.tip.TipItemType;
import com.m4399.biule.module.app.search.history.HistoryAdapterItem;
import com.m4399.biule.module.joke.tag.TagItemCreator;
import com.m4399.biule.module.joke.tag.search.TagSearchItem;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class SearchResultFragment extends RecyclerFragment<SearchResultContract.View, SearchResultPresenter>
        implements SearchResultContract.View {

    public SearchResultFragment() {
        initName("page.search.result");
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new ColumnItemType(R.id.column));
        registerViewDelegate(new TagSearchItem(R.id.recommend, 32));
        registerViewDelegate(new TagItemCreator(R.id.tag, 32));
        registerViewDelegate(new FollowAdapterItem(R.id.user, 32));
        // The empty-state row is registered with a plain view type number rather than an id
        // resource, unlike the other delegates.
        registerViewDelegate(new SearchEmptyItem(101));
        registerViewDelegate(new TipItemType(R.id.tip));
        registerViewDelegate(new HistoryAdapterItem(R.id.history));
    }

    public static SearchResultFragment newInstance(int type) {
        SearchResultFragment instance = new SearchResultFragment();
        // This key must match the one SearchResultPresenter.onCreate reads; 0 selects tag search,
        // and other values mostly select user search.
        instance.setArgument("com.m4399.biule.extra.SEARCH_TYPE", type);
        return instance;
    }
}
