/*
 * View side of refresh column rows: it finds the name text and the rotating refresh image, shows
 * the name resource with the icon as a compound drawable, and starts or ends the rotation as the
 * presenter asks.
 */
package com.m4399.biule.module.base.recycler.column.refresh;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.image.InfiniteRotationImageView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.ViewUtils;

/**
 * Implementation of MVP pattern for column view holder.
 */
public class RefreshColumnViewHolder extends PresenterViewHolder<RefreshColumnItemContract.View, RefreshColumnItemContract.Presenter, RefreshColumnItem>
        implements RefreshColumnItemContract.View {
    private TextView mName;
    private InfiniteRotationImageView mRefresh;

    public RefreshColumnViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mName = findView(R.id.name);
        mRefresh = findView(R.id.refresh);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The duration is set once here and applies to every later start.
        mRefresh.setDuration(1000L);
    }

    @Override
    public void startRefreshing() {
        mRefresh.start();
    }

    @Override
    public void stopRefreshing() {
        mRefresh.end();
    }

    @Override
    protected void onRecycled() {
        super.onRecycled();
        // Ends the rotation on recycle so a reused holder does not keep spinning for another item;
        // rebinding restores it from the new item's flag.
        stopRefreshing();
    }

    @Override
    public void setName(int nameRes) {
        mName.setText(nameRes);
    }

    @Override
    public void setIcon(int iconRes) {
        ViewUtils.setCompoundDrawable(mName, iconRes);
    }
}
