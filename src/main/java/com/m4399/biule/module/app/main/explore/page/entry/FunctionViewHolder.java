/*
 * Implements the function cell view: finds the icon, name and tag views once, then lets the
 * presenter set the icon from a URL or a built-in drawable, the title, and the tag's visibility
 * and text.
 */
package com.m4399.biule.module.app.main.explore.page.entry;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.ImageLoader;

public class FunctionViewHolder extends PresenterViewHolder<FunctionContract.View, FunctionContract.Presenter, FunctionItem>
        implements FunctionContract.View {
    private ImageView mIcon;
    private TextView mName;
    private TextView mTag;

    public FunctionViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mIcon = (ImageView) findView(R.id.icon);
        mName = (TextView) findView(R.id.name);
        mTag = (TextView) findView(R.id.tag);
    }

    @Override
    public void bindIcon(String icon) {
        ImageLoader.loadIcon(getContext(), mIcon, icon);
    }

    @Override
    public void bindMoreIcon(boolean isManageEntry) {
        // The manage entry shows the add-more drawable; other more entries show the subscription
        // drawable.
        if (isManageEntry)
            mIcon.setImageResource(R.drawable.app_icon_add_more_entry);
        else
            mIcon.setImageResource(R.drawable.app_icon_more_my_subscribe);
    }

    @Override
    public void bindTitle(String title) {
        mName.setText(title);
    }

    @Override
    public void dismissTag() {
        // Invisible rather than gone, so the cell keeps its layout whether or not a tag shows; the
        // null check covers a tag view that findView did not return.
        if (mTag != null)
            mTag.setVisibility(android.view.View.INVISIBLE);
    }

    @Override
    public Context getItemContext() {
        return getContext();
    }

    @Override
    public void showTag(String title) {
        mTag.setVisibility(android.view.View.VISIBLE);
        mTag.setText(title);
    }
}
