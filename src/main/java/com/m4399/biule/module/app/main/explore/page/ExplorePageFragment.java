/*
 * Recycler fragment that renders the discover page on a grid. It registers one view delegate per
 * kind of item the presenter builds, each keyed by a view id: dividers, tags, users, column
 * headers, more entries, banners, function entries, grids and jokes.
 */
package com.m4399.biule.module.app.main.explore.page;

import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.app.main.explore.page.entry.FunctionItemFactory;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.banner.BannerPagerItemType;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.entry.MoreEntryItemType;
import com.m4399.biule.module.base.recycler.grid.GridDelegate;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.joke.tag.cell.TagCellAdapterItem;
import com.m4399.biule.module.user.cell.UserCellFactory;

public class ExplorePageFragment extends RecyclerFragment<ExploreViewInterface, ExplorePagePresenter>
        implements ExploreViewInterface {

    public ExplorePageFragment() {
        initName("page.main.explore");
        initLayoutId(R.layout.app_fragment_recycler);
        // Item span sizes are parts of these 12 columns: function entries and tags use 3, so four
        // fit a row, and jokes use 12, one per row.
        initSpanCount(12);
        initRequireNavigationIcon(false);
    }

    /**
     * Factory used by ExploreTab; it takes no arguments.
     */
    public static Fragment newInstance() {
        return new ExplorePageFragment();
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new TagCellAdapterItem(R.id.tag, 24));
        registerViewDelegate(new UserCellFactory(R.id.user, 24));
        registerViewDelegate(new ColumnItemType(R.id.column));
        registerViewDelegate(new MoreEntryItemType(R.id.entry));
        registerViewDelegate(new BannerPagerItemType(R.id.banner));
        registerViewDelegate(new FunctionItemFactory(R.id.enter));
        registerViewDelegate(new GridDelegate(R.id.fight));
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 23));
    }
}
