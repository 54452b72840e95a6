/*
 * A pager adapter over a list that reuses page views through view holders. When no recycled view
 * is given, getView asks the subclass for a new holder and stores it in the root view's tag;
 * otherwise it reads the holder back from the tag. Either way it binds the holder to the position
 * and returns the holder's root view. The page count follows the list size, and setList swaps in a
 * new list and notifies the pager.
 */
package com.jude.rollviewpager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ViewHolderRecyclingPagerAdapter<VH extends ViewHolderRecyclingPagerAdapter.ViewHolder, T> extends RecyclingPagerAdapter {

    private Context mContext;

    private List<T> mList;

    private LayoutInflater mInflater;

    public ViewHolderRecyclingPagerAdapter(Context con, List<T> list) {
        mContext = con;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        VH holder;
        if (convertView == null) {
            // The position is passed in the viewType parameter.
            holder = onCreateViewHolder(container, position);
            // The tag is how a recycled view finds its holder again, so a convertView must be a
            // root view created here.
            holder.rootView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return holder.rootView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public View inflate(int resource, ViewGroup root) {
        // With attachToRoot false, root only provides layout parameters; the inflated view is not
        // added to it.
        return mInflater.inflate(resource, root, false);
    }

    public List<T> getDatas() {
        return mList;
    }

    public void setList(List<T> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public static class ViewHolder {
        public View rootView;

        public ViewHolder(View view) {
            rootView = view;
        }

        public void recycle() {

        }
    }
}
