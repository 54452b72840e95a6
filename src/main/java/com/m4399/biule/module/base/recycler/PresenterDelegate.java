/*
 * Delegate that pairs a view type with an item presenter and binds them when the adapter shows an
 * item. isFor uses the item class taken from the delegate's third type argument at construction.
 * Failing that, it is worked out once, lazily, from the T of the ItemPresenter that
 * onCreatePresenter returns. onBind hands the presenter this delegate, lets the holder take the
 * presenter, then binds view, item and adapter position. Presenter lookups and removeItem go
 * through the adapter, so setAdapter must have run first.
 */
package com.m4399.biule.module.base.recycler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 对于列表项的Presenter的代理. 不同的列表项均有其对应的Presenter.
 */
public abstract class PresenterDelegate<V extends ItemView, P extends ItemPresenterInterface<V, T>, T extends AdapterItem>
        extends BaseViewDelegate
        implements PresenterViewDelegate<V, P, T> {
    private BaseAdapter adapter;
    private P presenter;
    private Class<T> itemClass;
    private boolean itemClassFromPresenter;

    public PresenterDelegate(int viewType) {
        this(viewType, 0);
    }

    public PresenterDelegate(int viewType, int scene) {
        super(viewType, scene);
        resolveItemClass();
    }

    // 从泛型参数中解析列表项的类型
    private void resolveItemClass() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            // Reads the type arguments on the direct superclass of the runtime class; index 2 is
            // T. For example, extends PresenterDelegate<FooView, FooPresenter, FooItem> gives
            // FooItem, while a type variable in that slot is not a Class and leaves itemClass
            // null.
            Type itemType = ((ParameterizedType) superType).getActualTypeArguments()[2];
            if (itemType instanceof Class) {
                //noinspection unchecked
                this.itemClass = (Class<T>) itemType;
            }
        }
    }

    @Override
    public void onBind(V view, P presenter, T item) {
        presenter.setViewDelegate((PresenterViewDelegate) this);
        PresenterViewHolder presenterViewHolder = (PresenterViewHolder) view;
        presenterViewHolder.onBind(presenter);

        //noinspection unchecked
        presenter.bindView(view, item, presenterViewHolder.getAdapterPosition());
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setCurrentPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void onEvent(RecyclerBaseModel model) {

    }

    public P getPresenterById(String itemPid) {
        // The cast is unchecked, so a presenter of another type stored under that id fails only
        // where the result is used.
        return (P) adapter.getItemPresenter(itemPid);
    }

    public P getPresenterAt(int position) {
        return (P) adapter.getItemPresenter(position);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected Class<? extends AdapterItem> getItemClass() {
        // A delegate declared without type arguments takes the item type of the presenter it
        // creates (the T of ItemPresenter<V, T>).
        if (itemClass == null && !itemClassFromPresenter) {
            // The flag is set before the presenter is created, so the lookup runs at most once
            // even when it finds nothing.
            itemClassFromPresenter = true;
            P itemPresenter = onCreatePresenter(getViewType());
            if (itemPresenter != null) {
                itemClass = resolvePresenterItemClass(itemPresenter.getClass());
            }
        }
        return itemClass;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> resolvePresenterItemClass(Class<?> presenterClass) {
        // Walks up the presenter's class chain to the class declared as extending ItemPresenter<V,
        // T> and takes index 1, its T. A type variable there, or no such class, gives null.
        for (Class<?> c = presenterClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == ItemPresenter.class) {
                Type itemType = ((ParameterizedType) superType).getActualTypeArguments()[1];
                return itemType instanceof Class ? (Class<T>) itemType : null;
            }
        }
        return null;
    }

    public void removeItem(int position) {
        adapter.remove(position);
    }

}
