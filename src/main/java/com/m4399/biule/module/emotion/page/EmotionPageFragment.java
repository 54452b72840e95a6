/*
 * Fragment that shows the emotion page in a recycler with a span count of 3 and tells it how to
 * draw each item kind. newInstance stores the category under "category", and onInit reads it back.
 * The presenter reads the same key from its own arguments to choose between the newest layout and
 * the category layout.
 */
package com.m4399.biule.module.emotion.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.banner.BannerPagerItemType;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.base.recycler.column.refresh.RefreshColumnItemType;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.entry.MoreEntryItemType;
import com.m4399.biule.module.base.recycler.flextext.FlexTextItemType;
import com.m4399.biule.module.base.recycler.grid.GridDelegate;
import com.m4399.biule.module.base.recycler.menu.MenuAdapterItem;
import com.m4399.biule.module.fight.FightItemDelegate;

public class EmotionPageFragment extends
        RecyclerFragment<EmotionPageContract.View, EmotionPagePresenter> implements EmotionPageContract.View {
    private int mCategory;

    public EmotionPageFragment() {
        // Span count 3; the presenter's emotion items each take a span size of 1.
        initSpanCount(3);
        initName("page.emotion");
        initLayoutId(R.layout.app_fragment_recycler);
    }

    /**
     * Factory used by the pager tab; the category travels as a fragment argument, so it is kept
     * when the fragment is recreated.
     */
    public static Fragment newInstance(int category) {
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);

        Fragment fragment = new EmotionPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInit(Bundle arguments, Bundle savedInstanceState) {
        super.onInit(arguments, savedInstanceState);

        // Reads the value newInstance stored; a missing key gives 0, which the presenter treats as
        // a non-newest category.
        mCategory = arguments.getInt("category");
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new BannerPagerItemType(R.id.banner));
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new GridDelegate(R.id.grid));
        registerViewDelegate(new RefreshColumnItemType(R.id.refresh));
        registerViewDelegate(new MenuAdapterItem(R.id.menu));
        registerViewDelegate(new MoreEntryItemType(R.id.more));
        registerViewDelegate(new FlexTextItemType(R.id.flex));
        registerViewDelegate(new ColumnItemType(R.id.column));
        registerViewDelegate(new FightItemDelegate(R.id.fight, 36));
    }
}
