/*
 * Base for every holder the adapter creates; it links an itemView to the item last bound to it and
 * to the router given at creation. BaseAdapter calls onCreate once after construction, which runs
 * onFindView and then onInitView. On each bind the adapter stores the item and calls onBind, and
 * it flips the recycled flag around bind and recycle. Clicks and long clicks on the root view go
 * to overridable hooks, and activity starts go to a Starter derived from the router.
 */
package com.m4399.biule.module.base.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.route.AppRouter;
import com.m4399.biule.route.Router;
import com.m4399.biule.route.RouterGetter;
import com.m4399.biule.util.ImageLoader;
import com.wujilin.doorbell.Starter;

public abstract class BaseViewHolder<T extends AdapterItem>
        extends RecyclerView.ViewHolder
        implements MenuItem.OnMenuItemClickListener, View.OnCreateContextMenuListener, RouterGetter, Starter {
    /**
     * The item from the last bind. Clicks pass it to onItemClick, so it is null before the first
     * bind.
     */
    private T mItem;

    private boolean mRecycled;
    private Router mRouter;

    private int mScene;

    /**
     * TODO 所有 BaseViewHolder 下的子类去掉构造函数，在 {@link #onFindView()}, {@link #onInitView()} 中完成初始化操作；
     * <p>
     * TODO ViewDelegate可能也可以去掉 onCreateViewHolder，转而用ViewHolder自身的构造函数创建视图？？？
     */
    public BaseViewHolder(final View view) {
        super(view);

        // Clicks go through ThrottledClickListener, and mItem is read at click time, so the
        // handler sees whatever item is bound at that moment.
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onItemClick(v, mItem);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The hook's result decides whether the long click is consumed; the base hook
                // returns false.
                return onItemLongClick(view);
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks every context menu click as handled.
        return true;
    }

    void onCreate(Router router) {
        // Stored first, so the hooks below can already use getRouter and getStarter.
        this.mRouter = router;

        onFindView();
        onInitView();
    }

    @Override
    public Router getRouter() {
        return mRouter;
    }

    @Deprecated
    void bind(T item) {
        // The item is stored even when it is null, but onBind runs only for a non-null item.
        mItem = item;
        if (item != null) {
            onBind(mItem);
        }
    }

    public boolean isRecycled() {
        return mRecycled;
    }

    void setRecycled(boolean recycled) {
        this.mRecycled = recycled;
    }

    public void onFindView() {
    }

    public void onInitView() {
    }

    public <V> V findView(final int viewId) {
        // Unchecked cast to the caller's expected type: a mismatch fails with ClassCastException
        // where the result is used, and a missing id yields null.
        return (V) itemView.findViewById(viewId);
    }

    public <V> V findView(final View view, final int viewId) {
        return (V) view.findViewById(viewId);
    }

    @Deprecated
    public void onBind(T item) {
    }

    protected void onRecycled() {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public View getView() {
        return itemView;
    }

    public T getItem() {
        return mItem;
    }

    public void onItemClick(View v, T item) {
    }

    public boolean onItemLongClick(View v) {
        return false;
    }

    @Override
    public void startActivity(Intent i, Bundle options) {
        getStarter().startActivity(i, options);
    }

    @Override
    public void startActivityForResult(
            Intent i,
            int requestCode,
            Bundle options
    ) {
        getStarter().startActivityForResult(i, requestCode, options);
    }

    @Override
    public void startActivities(
            Intent[] intents,
            Bundle options
    ) {
        getStarter().startActivities(intents, options);
    }

    @Override
    public Activity getActivity() {
        return getStarter().getActivity();
    }

    @Override
    public int getEnter() {
        return getStarter().getEnter();
    }

    @Override
    public int getExit() {
        return getStarter().getExit();
    }

    public Starter getStarter() {
        // Computed on each call from the router stored by onCreate; all Starter methods of this
        // holder delegate here.
        return AppRouter.starterOf(mRouter);
    }

    @Override
    public void exit() {
        getStarter().exit();
    }

    public int getScene() {
        return mScene;
    }

    public void setScene(int scene) {
        this.mScene = scene;
    }

    public static void setOnClickListener(View view, final View.OnClickListener listener) {
        // A null view is ignored; otherwise the listener is wrapped in a throttled one before it
        // is set.
        if (view == null) {
            return;
        }

        View.OnClickListener throttledListener = ThrottledClickListener.create(listener);
        view.setOnClickListener(throttledListener);
    }

    protected void loadAvatar(ImageView imageView, String url) {
        ImageLoader.load(getContext(), imageView, url);
    }

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        ImageLoader.load(context, imageView, url);
    }
}
