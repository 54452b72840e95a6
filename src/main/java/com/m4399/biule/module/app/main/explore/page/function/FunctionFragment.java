/*
 * Hosts the function management screen. When the presenter supplies the two item lists, it builds
 * a four-column grid, a drag helper and the adapter over those same lists. Taps on items in either
 * section open the item's target URL through the router, and the toolbar's back action dismisses
 * the screen.
 */
package com.m4399.biule.module.app.main.explore.page.function;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.app.main.explore.page.entry.FunctionItem;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.recycler.helper.ItemDragHelperCallback;

import java.util.List;

/**
 * 功能view
 */
public class FunctionFragment
        extends ContentFragment<FunctionViewInterface, FunctionPresenter, SceneModel>
        implements FunctionViewInterface {

    private RecyclerView mRecycler;

    /**
     * onFindView must run before bindData, since bindData uses the mRecycler found there.
     */
    public FunctionFragment() {
        super();
        initLayoutId(R.layout.app_fragment_explore_funtion);
        initName("page.explore.function");
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mRecycler = (RecyclerView) findView(R.id.recycler);
    }

    @Override
    public void bindData(List<FunctionItem> my,
            List<FunctionItem> other) {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecycler.setLayoutManager(gridLayoutManager);
        // The touch helper is created and attached first, then passed to the adapter so long
        // presses and quick moves on my items can start drags.
        ItemTouchHelper.Callback callback =
                new ItemDragHelperCallback();
        final ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecycler);
        final FunctionAdapter adapter = new FunctionAdapter(getContext(),
                touchHelper, my, other);
        // Headers take all 4 spans, so each sits on its own row; items take one cell, four per
        // row. The lookup asks the adapter each time, so it follows the adapter's current lists.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return (viewType == FunctionAdapter.TYPE_MY || viewType == FunctionAdapter.TYPE_OTHER) ? 1
                        : 4;
            }
        });
        mRecycler.setAdapter(adapter);
        adapter.setOnMyItemClickListener(new FunctionAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String targetUrl) {
                getRouter().startUrl(targetUrl);
            }
        });
        adapter.setOnOtherItemClickListener(new FunctionAdapter.OnOtherItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String targetUrl) {
                getRouter().startUrl(targetUrl);
            }
        });
        // Back navigation ignores the passed list and only dismisses; saving is left to the
        // presenter's onStop, which checks the shared list.
        adapter.setOnNavClickListener(new FunctionAdapter.OnNavigationClickListener() {
            @Override
            public void onNavigationClick(List<FunctionItem> list) {
                dismiss();
            }
        });
    }
}
