/*
 * Generic RecyclerView adapter over a list of models. It reserves view types 101 (an exact
 * StringModel title), 102 (an empty placeholder) and 103 (a no-more footer), and subclasses map
 * their own model classes through getItemType, getItemLayout and onCreateViewHolder(View, int).
 * getItemViewType checks BaseModel flags before the class. onCreateViewHolder(ViewGroup, int)
 * inflates the layout, asks for a holder, falls back to NullHolder when none is given and calls
 * BaseHolder.onCreate. onBindViewHolder then hands the model to BaseHolder.bind. Each mutator
 * changes the list and fires the matching notify call. The adapter is registered on both buses
 * only between onStart and onStop.
 */
package com.m4399.biule.app;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.AdapterEvent;
import com.m4399.biule.module.base.content.EmptyHolder;
import com.m4399.biule.module.base.content.NoMoreHolder;
import com.m4399.biule.module.base.content.NullHolder;
import com.m4399.biule.module.base.content.StringModel;
import com.m4399.biule.module.base.content.TitleHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setDataSet turns null into an empty list, so the list is not null after construction; a list
     * that is passed in is held as is, so changes made to it from outside show up here.
     */
    private List<T> mItems;

    private boolean mNotifyOnChange = true;

    public BaseAdapter(List<T> items) {
        setDataSet(items);
    }

    public BaseAdapter() {
        this(null);
    }

    /**
     * 在Activity的onStart方法中需要调用
     */
    public final void onStart(){
        // Must be paired with onStop, or the buses keep a reference to this adapter.
        BusManager.getMainBus().register(this);
        BusManager.getResponseBus().register(this);
    }

    /**
     * 在Activity的onStop方法中需要调用
     */
    public final void onStop(){
        BusManager.getMainBus().unregister(this);
        BusManager.getResponseBus().unregister(this);

    }

    @Override
    public final int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        final T model = getItem(position);
        // A null item falls back to the RecyclerView default type 0, which has no layout unless a
        // subclass maps it, so creating its holder throws.
        if (model == null) {
            return super.getItemViewType(position);
        }

        // 空页面/没有更多
        if (model instanceof BaseModel) {
            final BaseModel baseModel = (BaseModel) model;
            if (baseModel.isEmpty()){
                return 102;
            } else if (baseModel.isNoMore()) {
                return 103;
            }
        }

        final Class<? extends T> clazz = (Class<? extends T>) model.getClass();
        return getItemType(clazz);
    }

    /**
     * 获取Item的类型, 由子类重载实现。
     * 101~103由基类使用。
     * @param clazz Item的数据类型
     * @return      Item的ID
     */
    public int getItemType(Class<? extends T> clazz){
        // The comparison is on the exact runtime class, so a subclass of StringModel gets 0 here
        // and not 101.
        if (clazz == StringModel.class){
            return 101;
        }

        // 0 means unmapped; getItemLayout gives layout 0 for it, and onCreateViewHolder then
        // throws.
        return 0;
    }

    /**
     * 获取Item的布局ID
     * @param itemType  item的类型
     * @return          item的布局ID
     */
    public int getItemLayout(int itemType){
        // Subclasses that override this should fall back to this method for 101 to 103, or the
        // reserved rows lose their layouts.
        int layout = 0;
        switch (itemType){
            case 101:
                layout = R.layout.m4399_item_title;
                break;

            case 102:
                layout = R.layout.m4399_item_empty;
                break;

            case 103:
                layout = R.layout.m4399_item_no_more;
                break;
        }

        return layout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final int layoutId = getItemLayout(viewType);
        if (layoutId == 0) {
            throw new IllegalArgumentException("The layout id of the item view must not be 0.");
        }

        final View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        RecyclerView.ViewHolder holder = onCreateViewHolder(view, viewType);
        // A null holder becomes a NullHolder without onCreate, and onBindViewHolder never binds
        // it; any other non-BaseHolder is rejected.
        if (holder == null) {
            holder = new NullHolder(view);
        } else if (holder instanceof BaseHolder){
            ((BaseHolder<T>)holder).onCreate();
        } else {
            throw new IllegalArgumentException("The view holder of the item view must is a " +
                                               "BaseHolder.");
        }

        return holder;
    }

    /**
     * Returns null for types it doesn't know, and the caller turns that into a NullHolder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int viewType){
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case 101:
                holder = new TitleHolder(view);
                break;

            case 102:
                holder = new EmptyHolder(view);
                break;

            case 103:
                holder = new NoMoreHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null items and NullHolder rows are skipped, so onBind never sees null.
        final T model = mItems.get(position);
        if (model != null && !(holder instanceof NullHolder)){
            ((BaseHolder<T>)holder).bind(model);
        }
    }

    public void setNotifyOnChange(boolean notifyOnChange){
        mNotifyOnChange = notifyOnChange;
    }

    public void setDataSet(List<T> items){
        if (items == null){
            mItems = new ArrayList<>();
        } else {
            mItems = items;
        }
    }

    public void add(T object){
        mItems.add(object);
        // Notifies the new last index; for example, the third item added is reported at position
        // 2.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (mItems == null) {
            mItems = new ArrayList<T>(collection);
        } else {
            mItems.addAll(collection);
        }

        // A full data-set change is sent, not a ranged insert, so the RecyclerView rebinds every
        // row.
        notifyDataSetChanged();
    }

    public void addAll(T... items) {
        if (mItems == null) {
            mItems = new ArrayList<T>(items.length);
        } else {
            Collections.addAll(mItems, items);
        }

        notifyDataSetChanged();
    }

    /**
     * Sends no notification, so the caller must follow with a notify call before the list is drawn
     * again.
     */
    public void clearQuietly(){
        if (mItems != null){
            mItems.clear();
        }
    }

    public void clear(){
        // The count is taken before clearing, because it is 0 afterwards; 5 items give
        // notifyItemRangeRemoved(0, 5).
        final int itemCount = getItemCount();
        mItems.clear();

        notifyItemRangeRemoved(0, itemCount);
    }

    public T getItem(int position){
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever items shift.
        return position;
    }

    public int getPosition(T item){
        return mItems.indexOf(item);
    }

    public void insert(T item){
        mItems.add(item);

        notifyItemInserted(mItems.size() - 1);
    }

    public void insert(T item, int index){
        mItems.add(index, item);

        notifyItemInserted(index);
    }

    public void remove(T object){
        // The index is found before removing because removal shifts later items; both indexOf and
        // remove(Object) use equals, so the same first match is involved.
        final int position = getPosition(object);
        // An object that isn't in the list is ignored without any notification.
        if (position < 0) {
            return;
        }
        mItems.remove(object);

        notifyItemRemoved(position);
    }

    public T remove(int position){
        T object = null;
        if (mItems != null) {
            // The list throws IndexOutOfBoundsException for a bad position before any notification
            // is sent.
            object =  mItems.remove(position);
            notifyItemRemoved(position);
        }

        return object;
    }

    public void sort(Comparator<? super T> comparator){
        Collections.sort(mItems, comparator);

        // Reported as one changed range covering every row rather than as moves, so each row is
        // rebound in place.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void onEvent(AdapterEvent adapterEvent){
    }
}
