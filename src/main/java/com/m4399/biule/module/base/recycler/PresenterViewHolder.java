/*
 * A holder that is itself the ItemView for its presenter: clicks and long clicks go to the
 * presenter, and view actions such as toasts, opening a home page and URL routing are carried out
 * here. The presenter arrives through onBind(P). On recycling, onUnbind detaches it and installs a
 * dynamic proxy of the presenter interface whose every method returns null, so void calls made
 * after recycling do nothing.
 */
package com.m4399.biule.module.base.recycler;

import android.text.TextUtils;
import android.view.View;

import com.m4399.biule.app.Biule;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.route.SchemeRouter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

public abstract class PresenterViewHolder<
        V extends ItemView,
        P extends ItemPresenterInterface<V, T>,
        T extends AdapterItem>
        extends BaseViewHolder<T> implements ItemView, InvocationHandler {
    private P mPresenter;
    private P mNullPresenter;
    private Class<P> mPresenterInterface;

    public PresenterViewHolder(View view) {
        super(view);
        // 从子类声明的第二个泛型参数中取出 Presenter 接口类型，用于创建空实现的代理
        Type genericType = getClass().getGenericSuperclass();
        Type[] actualTypeArguments = ((ParameterizedType) genericType).getActualTypeArguments();
        Type presenterType = actualTypeArguments[1];
        mPresenterInterface = (Class<P>) presenterType;
    }

    @Override
    public void showShortToast(int stringId, Object... args) {
        Biule.showShortToast(stringId, args);
    }

    @Override
    public void showShortToast(String text) {
        Biule.showShortToast(text);
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void showDoingDialog(String title, String message) {
    }

    @Override
    public void showDoingDialog(int titleId, String message) {
    }

    @Override
    public void dismissDoingDialog(String message) {
    }

    /**
     * 将点击事件转交给 Presenter 处理。
     *
     * @see #getPresenter()
     */
    @Override
    public void onItemClick(View v, T item) {
        // Relies on a presenter having been set through onBind; after recycling, the null proxy
        // absorbs the call.
        getPresenter().onItemClick(getAdapterPosition());
    }

    @Override
    public boolean onItemLongClick(View v) {
        // Passes no position, unlike onItemClick, which passes getAdapterPosition.
        getPresenter().onItemLongClick();
        // 重写此类长按事件，使得 item 的所有长按事件只会触发此处
        return true;
    }

    @Override
    public void startHome(int hostId) {
        // The holder itself serves as the Starter for the launch.
        HomeActivity.start(hostId, this);
    }

    @Override
    public void startUrl(String url) {
        // Null or empty URLs are ignored.
        if (!TextUtils.isEmpty(url)) {
            SchemeRouter.route(getContext(), url);
        }
    }

    @Override
    public void showContextMenu() {
        itemView.showContextMenu();
    }

    @SuppressWarnings("unused")
    void onBind(P presenter) {
        mPresenter = presenter;
    }

    /**
     * 取消与当前 Presenter 的绑定，并用空实现的代理替换 Presenter，避免回收后仍调用到旧的 Presenter。
     */
    void onUnbind() {
        // Unbinds only if the presenter still points at this holder, so a presenter already
        // rebound to another holder for the same item keeps its view.
        if (mPresenter != null && mPresenter.getView() == this) {
            mPresenter.unbindView();
        }

        // The proxy is created once per holder and reused across recycles.
        if (mNullPresenter == null) {
            mNullPresenter = (P) Proxy.newProxyInstance(
                    mPresenterInterface.getClassLoader(),
                    new Class[]{mPresenterInterface},
                    PresenterViewHolder.this
            );
        }
        mPresenter = mNullPresenter;
    }

    /**
     * @return 当前绑定的 Presenter
     */
    public P getPresenter() {
        return mPresenter;
    }

    /**
     * 空实现代理的处理方法：所有调用都返回 null。
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Returning null suits void methods; a proxied method with a primitive return type would
        // throw NullPointerException instead.
        return null;
    }
}
