/*
 * Binds one entry cell as the View side of FunctionContract. onFindView looks up the icon, name
 * and tag views once, and the bind and tag calls then write into those fields, so onFindView must
 * run before any of them. The icon comes either from a URL through ImageLoader or from one of two
 * drawables that bindMoreIcon chooses.
 */
package com.m4399.biule.module.app.main.explore.entry;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.app.main.explore.page.entry.FunctionItem;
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
    public void bindIcon(String iconUrl) {
        // Loads the icon from the URL through ImageLoader into mIcon.
        ImageLoader.loadIcon(getContext(), mIcon, iconUrl);
    }

    @Override
    public void bindMoreIcon(boolean isMore) {
        // Sets a bundled drawable instead of loading one from a URL: true gives the add-more icon
        // and false gives the my-subscribe icon.
        if (isMore) {
            mIcon.setImageResource(R.drawable.app_icon_add_more_entry);
        } else {
            mIcon.setImageResource(R.drawable.app_icon_more_my_subscribe);
        }
    }

    @Override
    public void bindTitle(String title) {
        mName.setText(title);
    }

    @Override
    public void dismissTag() {
        if (null != mTag) {
            // INVISIBLE rather than GONE keeps the tag's space, so the cell layout does not shift;
            // the null check skips the call when mTag is null.
            mTag.setVisibility(android.view.View.INVISIBLE);
        }
    }

    @Override
    public Context getItemContext() {
        return getContext();
    }

    @Override
    public void showTag(String tag) {
        // Makes the tag visible again after a dismissTag, then sets its text.
        mTag.setVisibility(android.view.View.VISIBLE);
        mTag.setText(tag);
    }
}
