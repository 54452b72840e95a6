/*
 * Base RecyclerView holder driven by BaseAdapter. onCreate runs once after the holder is built and
 * calls onFindView, then onInitView. bind stores the item and calls onBind whenever a non-null
 * item is bound. Both are package-private, so only code in this package, such as the adapter,
 * starts them.
 */
package com.m4399.biule.app;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    private T mItem;

    public BaseHolder(View view) {
        super(view);
    }

    /**
     * 创建时调用
     */
    void onCreate(){
        onFindView();
        onInitView();
    }

    /**
     * 初始化Item View对象
     */
    public abstract void onFindView();

    /**
     * 初始化Item的其它相关对象
     */
    public abstract void onInitView();

    /**
     * 绑定Item数据到View上
     * @param item  item数据
     */
    void bind(T item){
        // Stored even when null, so getItem always returns the last bound item.
        mItem = item;
        if (item != null){
            onBind(mItem);
        }
    }

    public abstract void onBind(T item);

    public <V> V findView(int id){
        // Unchecked cast: a type mismatch only shows up as a ClassCastException where the caller
        // uses the result.
        return (V)itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public View getView(){
        return itemView;
    }

    public T getItem(){
        return mItem;
    }
}
