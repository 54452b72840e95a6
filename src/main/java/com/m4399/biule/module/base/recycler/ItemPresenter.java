/*
 * Base presenter for one list item: it binds an item to its view holder and switches to a dynamic
 * proxy view once unbound. bindView stores the item, view and position, finds the ItemView
 * interface the holder's class declares directly, writes the position into the item and then calls
 * onBindItem. unbindView runs onUnbind and then replaces the view with a Proxy whose calls all go
 * to invoke. setViewDelegate must run before getScene, attach or detach are useful; attach and
 * detach make this the delegate's current presenter or clear it.
 */
package com.m4399.biule.module.base.recycler;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BasePresenter;
import com.m4399.biule.module.user.UserInfoItemView;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.route.AppRouter;
import com.m4399.biule.util.DensityUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * 列表项的Presenter
 */
public abstract class ItemPresenter<V extends ItemView, T extends AdapterItem>
        extends BasePresenter<V>
        implements ItemPresenterInterface<V, T>, InvocationHandler {
    private V view;

    @Deprecated
    private int position;
    private T item;
    private Class<V> viewClass;

    private PresenterViewDelegate<V, ItemPresenterInterface<V, T>, T> viewDelegate;
    private int scene;

    @Override
    public V getView() {
        return getViewOrProxy();
    }

    public void setViewDelegate(PresenterViewDelegate<V, ItemPresenterInterface<V, T>, T> viewDelegate) {
        this.viewDelegate = viewDelegate;
        // The scene is copied once here, so a later change in the delegate's scene is not seen by
        // this presenter.
        scene = viewDelegate.getViewScene();
    }


    public void bindView(V view, T item, int position) {
        //noinspection unchecked
        this.item = item;
        //noinspection unchecked
        this.view = view;
        this.position = position;

        // Must run before any unbindView, which needs viewClass to build the proxy; it throws if
        // the holder's class declares no ItemView interface itself.
        resolveViewClass();
        // Keeps the item's own position equal to the adapter position passed in for this bind.
        item.setPosition(position);

        //noinspection unchecked
        onBindItem(view, item);
    }

    // when this view unbind, it will use the proxy view.
    private V proxyView;

    /**
     * onUnbind still sees the real view. After that, getViewOrProxy returns the proxy instead of the
     * recycled holder. bindView must have run once so viewClass is set. The proxy is created once
     * and reused.
     */
    @Override
    public void unbindView() {
        onUnbind();

        ClassLoader classLoader = this.viewClass.getClassLoader();
        if (null == this.proxyView) {
            this.proxyView = (V) Proxy.newProxyInstance(classLoader, new Class[]{viewClass}, this);
        }
        this.view = this.proxyView;
    }

    public int getScene() {
        return scene;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Handles every call made on the proxy view; the result comes from AppRouter.proxyFor for
        // that method, and the call never reaches a view holder.
        return AppRouter.proxyFor(method);
    }

    @Override
    public void onItemClick() {

    }

    @Override
    public void onItemClick(int pos) {
        onItemClick();
    }

    @Override
    public void onItemLongClick() {

    }

    @Override
    public void onItemVisible() {

    }

    @Override
    public void onItemInvisible() {

    }

    public void onUnbind() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /*
     * Accessors
     */

    @Deprecated
    public T getLegacyItem() {
        return item;
    }

    public T getItem() {
        return item;
    }

    public String getItemId() {
        // Throws NullPointerException if called before the first bindView, because item is still
        // null then.
        return item.getItemId();
    }

    public V getViewOrProxy() {
        return view;
    }

    @Deprecated
    public int getPosition() {
        return position;
    }

    /*
     * Lifecycle
     */

    protected void attach() {
        viewDelegate.setCurrentPresenter(this);
    }

    protected void detach() {
        viewDelegate.setCurrentPresenter(null);
    }

    protected void onBindItem(V view, T item) {

    }

    // 找出ViewHolder显式实现的ItemView接口类型
    private void resolveViewClass() {
        // Only interfaces declared on the holder's own class are examined, not ones a superclass
        // declares. A generic interface appears as a ParameterizedType, not a Class, and is
        // skipped. For a holder declaring a click listener first and an ItemView subinterface
        // second, the listener is passed over and the subinterface is chosen.
        Type[] types = view.getClass().getGenericInterfaces();
        if (types.length > 0) {
            for (Type type : types) {
                if (type instanceof Class<?> && ItemView.class.isAssignableFrom((Class<?>) type)) {
                    //noinspection unchecked
                    this.viewClass = (Class<V>) type;
                    return;
                }
            }
        }

        throw new IllegalArgumentException("The ViewHolder must implements the ItemView explicitly.");
    }


    // 为用户信息设置昵称颜色
    protected static void applyNicknameColor(UserInfoItemView view, VerifiedInfo verifiedInfo) {
        // Verified users get the secondary red colour; everyone else gets the normal nickname
        // colour.
        view.bindNicknameColor(Biule.getColorResource(verifiedInfo.isVerified() ? R.color.secondary_red : R.color.nickname));
    }

    // 为列表项设置下边距
    protected static void applyPaddingBottom(PaddingItemView view, boolean triggered, int paddingDp) {
        // When not triggered the bottom padding is cleared to 0. Otherwise paddingDp is converted
        // to pixels for the screen density, so 8dp becomes 16px at a density of 2.
        if (!triggered) {
            view.bindPaddingBottom(0);
        } else {
            view.bindPaddingBottom(DensityUtils.dpToPx(Biule.getContext(), paddingDp));
        }
    }
}
