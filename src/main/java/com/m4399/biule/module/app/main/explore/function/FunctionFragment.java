/*
 * Shows the function grid. bindData receives the My and Other lists, lays them out in a
 * four-column grid, attaches an ItemTouchHelper for dragging and hands everything to a
 * FunctionAdapter. Item clicks pass the adapter's contentUrl to the router, and the back icon in
 * the header dismisses the fragment. bindData needs mRecycler, so it must run after onFindView.
 */
package com.m4399.biule.module.app.main.explore.function;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.app.c;
import com.m4399.biule.module.app.main.explore.entry.b;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.recycler.helper.ItemDragHelperCallback;

import java.util.List;

public class FunctionFragment
        extends ContentFragment<FunctionViewInterface, com.m4399.biule.module.app.main.explore.function.b, c>
        implements FunctionViewInterface {
    private RecyclerView mRecycler;

    public FunctionFragment() {
        initLayoutId(R.layout.app_fragment_explore_funtion);
        initName("page.explore.function");
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mRecycler = (RecyclerView) findView(R.id.recycler);
    }

    @Override
    public void bindData(final List<b> myItems, final List<b> otherItems) {
        // Four spans per row; the span lookup below gives each item one span and each header the
        // whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecycler.setLayoutManager(layoutManager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        // The adapter gets this same helper and calls startDrag on it for long presses and for
        // held moves in edit mode.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecycler);

        // The adapter keeps these list objects and edits them in place as items move.
        final FunctionAdapter adapter = new FunctionAdapter(getContext(), helper, myItems, otherItems);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == FunctionAdapter.TYPE_MY || type == FunctionAdapter.TYPE_OTHER) {
                    return 1;
                }
                return 4;
            }
        });
        mRecycler.setAdapter(adapter);

        // Both click listeners do the same thing: the contentUrl from the adapter goes to the
        // router's startUrl.
        adapter.setOnMyItemClickListener(new FunctionAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String contentUrl) {
                FunctionFragment.this.getRouter().startUrl(contentUrl);
            }
        });

        adapter.setOnOtherItemClickListener(new FunctionAdapter.OnOtherItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String contentUrl) {
                FunctionFragment.this.getRouter().startUrl(contentUrl);
            }
        });

        // Tapping the header's back icon dismisses the fragment.
        adapter.setOnNavClickListener(new FunctionAdapter.OnNavigationClickListener() {
            @Override
            public void onNavigationClick(List<b> list) {
                FunctionFragment.this.dismiss();
            }
        });

    }
}
