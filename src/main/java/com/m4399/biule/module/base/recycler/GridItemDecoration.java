/*
 * Adds spacing around grid cells whose item opts in through isGridDividerEnabled, and paints that
 * spacing in a solid colour. For each child, isGridDividerEnabled resolves the adapter position,
 * checks the flag and leaves the position in the shared field mGridItemPosition.
 * computeDividerOffset then reads that field, so the check must come directly before the offset
 * computation. Offsets split the divider width across columns so that every cell gets the same
 * total horizontal inset. The adapter is taken from the RecyclerView on first use, and an observer
 * tracks whether position 0 holds a DividerItem, which shifts the grid numbering by one.
 */
package com.m4399.biule.module.base.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.util.DensityUtils;

/**
 * 网格的分割线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Cached on first use. It must be a BaseAdapter, or the cast in getAdapter throws.
     */
    private BaseAdapter mAdapter;
    private int mSpanCount;
    /**
     * 分割线的大小默认是12 dp
     */
    private int mDivider;
    private ColorDrawable mDividerDrawable;
    // 有的列表可能会在 0 的位置加一个 GreyDivider，这里做兼容
    private boolean mHasGreyDivider;
    /**
     * Position of the child most recently accepted by isGridDividerEnabled. computeDividerOffset
     * reads it, so the two calls must stay paired.
     */
    private int mGridItemPosition;

    public GridItemDecoration(int spanCount) {
        // Defaults to 12 dp dividers in white.
        this(spanCount, 12, R.color.white);
    }

    public GridItemDecoration(int spanCount, int dps) {
        this(spanCount, dps, R.color.white);
    }

    public GridItemDecoration(int spanCount, int dps, @ColorRes int dividerColor) {
        mSpanCount = spanCount;
        mDivider = DensityUtils.dpToPx(Biule.getContext(), dps);
        mDividerDrawable = new ColorDrawable(Biule.getColorResource(dividerColor));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int count = parent.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = parent.getChildAt(index);
            if (isGridDividerEnabled(child, parent)) {
                drawDividers(c, child);
            }
        }
    }

    private void drawDividers(Canvas canvas, View view) {
        final Rect contentBounds = new Rect(
                view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        final Rect dividerOffset = new Rect();
        // Recomputes the insets for mGridItemPosition, which onDraw has just set for this view.
        computeDividerOffset(dividerOffset);

        int leftDistance;
        // When the left inset equals the full divider width, as it does for column 0, the top and
        // bottom strips start left of the cell so they also cover that gutter.
        if (dividerOffset.left == mDivider) {
            leftDistance = contentBounds.left - mDivider;
        } else {
            leftDistance = contentBounds.left;
        }
        // 上面边界
        if (dividerOffset.top > 0) {
            // Only first-row cells have a top inset, so only they get a top strip.
            mDividerDrawable.setBounds(leftDistance,
                    contentBounds.top - mDivider, contentBounds.right + mDivider, contentBounds.top);
            mDividerDrawable.draw(canvas);
        }
        // 左侧边界
        mDividerDrawable.setBounds(
                contentBounds.left - dividerOffset.left, contentBounds.top,
                contentBounds.left, contentBounds.bottom);
        mDividerDrawable.draw(canvas);
        // 右侧边界
        mDividerDrawable.setBounds(
                contentBounds.right,
                contentBounds.top,
                contentBounds.right + dividerOffset.right, contentBounds.bottom);
        mDividerDrawable.draw(canvas);
        // 下侧边界
        mDividerDrawable.setBounds(
                leftDistance, contentBounds.bottom,
                contentBounds.right + mDivider, contentBounds.bottom + mDivider);
        mDividerDrawable.draw(canvas);
    }

    @Override
    public void getItemOffsets(
            Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Cells that do not opt in get zero insets.
        if (isGridDividerEnabled(view, parent)) {
            computeDividerOffset(outRect);
        }
    }

    private void computeDividerOffset(Rect outRect) {
        // Skips a leading DividerItem, so the first grid cell counts as position 0.
        int position = mHasGreyDivider ? mGridItemPosition - 1 : mGridItemPosition;

        int column = position % mSpanCount;

        // Only the first row gets a top inset, while every row gets a bottom inset, so adjacent
        // rows are separated by exactly one divider.
        outRect.top = position < mSpanCount ? mDivider : 0;
        // Example with a 12 px divider and 3 columns: column 0 gets left 12 and right 4, column 1
        // gets 8 and 8, and column 2 gets 4 and 12. Each cell loses 16 px, and every gap,
        // including the outer edges, is 12 px.
        outRect.left = mDivider - column * mDivider / mSpanCount;
        outRect.right = (column + 1) * mDivider / mSpanCount;
        outRect.bottom = mDivider;
    }

    public void setSpanCount(int newSpanCount) {
        if (mSpanCount != newSpanCount) {
            // Only updates the field; the new count applies when RecyclerView next asks for
            // offsets or draws.
            mSpanCount = newSpanCount;
        }
    }

    private BaseAdapter getAdapter(RecyclerView parent) {
        if (mAdapter != null) {
            return mAdapter;
        }

        // Caches the adapter and registers an observer once. Only onChanged, which
        // notifyDataSetChanged triggers, refreshes the DividerItem check; range inserts or
        // removals at position 0 do not refresh it.
        mAdapter = (BaseAdapter) parent.getAdapter();
        resolveGreyDivider();
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                resolveGreyDivider();
            }
        });
        return mAdapter;
    }

    private void resolveGreyDivider() {
        // An empty list makes getItem return null, which is not a DividerItem, so the flag becomes
        // false.
        AdapterItem firstItem = mAdapter.getItem(0);
        mHasGreyDivider = firstItem instanceof DividerItem;
    }

    private boolean isGridDividerEnabled(View child, RecyclerView parent) {
        // Children without an adapter position, such as RecyclerView.NO_POSITION, get no divider.
        int position = parent.getChildAdapterPosition(child);
        if (position < 0) {
            return false;
        }

        BaseAdapter baseAdapter = getAdapter(parent);
        AdapterItem item = baseAdapter.getItem(position);
        // The position comes from the adapter, so the item is used without a null check.
        if (!item.isGridDividerEnabled()) {
            return false;
        }

        mGridItemPosition = position;
        return true;
    }

}
