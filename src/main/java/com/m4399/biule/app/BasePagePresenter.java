/*
 * Base for page presenters: it holds a view, tracks lifecycle flags and registers itself on two
 * event buses. bindView registers on the secondary bus and stop unregisters from it; resume, when
 * the view is visible and attached, registers on the main bus and pause unregisters. swapView
 * replaces the held view with a dynamic proxy whose every call is answered by AppRouter.proxyFor,
 * and marks the view detached so later resumes skip registration. Starter calls go to the view's
 * starter, or to a null starter when the view has none. getPresenterClass reads the presenter type
 * from a view class's generic superclass.
 */
package com.m4399.biule.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.route.AppRouter;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * 页面 Presenter 基类。
 */
public abstract class BasePagePresenter<V extends ViewInterface> extends BasePresenter<V>
        implements PagePresenterInterface<V>, Starter, InvocationHandler {

    private V view;

    private boolean viewIsProxy;

    private boolean paused;
    private boolean active;

    private boolean viewStopped;
    private boolean configChanging;

    /**
     * Starts true, so resume does nothing until bindView or bindProxyView has run.
     */
    private boolean viewDetached = true;

    private boolean sticky;

    private Class<V> viewInterfaceClass;

    private String presenterId;

    public BasePagePresenter() {
        super();
        // Fixed at construction: presenters that implement StickyEventRegister register on both
        // buses in sticky mode.
        this.sticky = this instanceof StickyEventRegister;
    }

    public String getPresenterId() {
        return presenterId;
    }

    void setPresenterId(String presenterId) {
        this.presenterId = presenterId;
    }

    /**
     * This path is for a fresh view: it resolves the view interface needed later by swapView,
     * registers on the secondary bus and ends in onNewView.
     */
    public void bindView(V view) {
        this.view = view;
        viewIsProxy = false;
        viewDetached = false;
        resolveViewInterface();
        Buses.registerToSecondaryBus(this, isSticky());
        attachView(this.view, false);
    }

    /**
     * Used for a retained view: it skips interface resolution and secondary-bus registration, and
     * attachView routes to onRestoreView.
     */
    public void bindProxyView(V view) {
        this.view = view;
        viewIsProxy = true;
        viewDetached = false;
        attachView(this.view, true);
    }

    /**
     * Only interfaces declared directly on the view's own class are checked, and a generic
     * interface is a ParameterizedType, not a Class, so it is skipped. The first raw interface
     * that extends ViewInterface wins; if there is none, this throws.
     */
    private void resolveViewInterface() {
        Type[] interfaces = view.getClass().getGenericInterfaces();
        if (interfaces.length > 0) {
            for (Type type : interfaces) {
                if (type instanceof Class) {
                    Class<?> c = (Class) type;
                    if (ViewInterface.class.isAssignableFrom(c)) {
                        viewInterfaceClass = (Class<V>) c;
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("The View must implements the ViewInterface explicitly.");
    }

    public final void onViewStarted() {
        setConfigChanging(false);
        onViewStartedHook();
        // Cleared after the hook, so the hook still sees the previous viewStopped flag.
        viewStopped = false;
    }

    /**
     * Resume
     *
     * @param forVisibleChanged 有没有进行可见性判定
     */
    final void resume(boolean forVisibleChanged) {
        // Called whether or not the page is visible, so a config change is cleared even when
        // nothing else happens.
        setConfigChanging(false);
        // 必须没被detach且用户可见
        if (forVisibleChanged && !isViewDetached()) {
            // Registration, the active flag and onStart/onResume happen only here, so a presenter
            // whose view is detached never joins the main bus.
            Buses.registerToMainBus(this, isSticky());
            active = true;
            onStart();
            onResume();
            paused = false;
        }
    }

    public final void pause() {
        // The paused flag keeps unregister and onPause from running twice for back-to-back pauses.
        if (!paused) {
            Buses.unregisterFromMainBus(this);
            active = false;
            onPause();
            paused = true;
        }
    }

    final void onVisibilityChanged(boolean visible) {
        if (visible) {
            resume(true);
        } else {
            pause();
        }
    }

    public final void onViewStopped() {
        onViewStoppedHook();
        viewStopped = true;
    }

    /**
     * Needs viewInterfaceClass, which only bindView sets, so it must follow bindView. When
     * retainInstance is true, the outgoing view reaches onReplaceView before it is replaced.
     */
    public void swapView(boolean retainInstance) {
        if (retainInstance) {
            onReplaceView(view);
        }
        view =
                (V) Proxy.newProxyInstance(viewInterfaceClass.getClassLoader(), new Class[] {viewInterfaceClass}, this);
        viewIsProxy = false;
        onViewRecreated();
        viewDetached = true;
    }

    public final void stop() {
        Buses.unregisterFromSecondaryBus(this);
        onStop();
    }

    public boolean isPaused() {
        return paused;
    }

    void setConfigChanging(boolean value) {
        configChanging = value;
    }

    public boolean isConfigChanging() {
        return configChanging;
    }

    public boolean isViewStopped() {
        return viewStopped;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isViewAttached() {
        return !viewDetached;
    }

    public boolean isViewDetached() {
        return viewDetached;
    }

    public final boolean isSticky() {
        return sticky;
    }

    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
    }

    public void onViewStartedHook() {

    }

    protected void onStart() {
    }

    public void onResume() {
    }

    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than RESULT_OK and RESULT_CANCELED reach neither hook.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                onActivityResultCanceled(requestCode, data);
                break;
            case Activity.RESULT_OK:
                onActivityResultOk(requestCode, data);
                break;
        }
    }

    @Deprecated
    protected void onActivityResultOk(int requestCode, Intent data) {
    }

    @Deprecated
    protected void onActivityResultCanceled(int requestCode, Intent data) {
    }

    public void onPause() {
    }

    public void onViewStoppedHook() {

    }

    public void attachView(V view, boolean retained) {
        if (retained) {
            onRestoreView(view);
        } else {
            onNewView(view);
        }
    }

    public void onNewView(V view) {
    }

    public void onRestoreView(V view) {
    }

    public void onViewRecreated() {
    }

    public boolean isProxyView() {
        return viewIsProxy;
    }

    protected void onReplaceView(V view) {
    }

    public void onStop() {

    }


    @Override
    public V getView() {
        return view;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AppMarker marker) {
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Every method called on the proxy view returns whatever AppRouter.proxyFor gives for that
        // method; the arguments are not used.
        return AppRouter.proxyFor(method);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        getViewStarter().startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        getViewStarter().startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        getViewStarter().startActivities(intents, options);
    }

    @Override
    public Activity getActivity() {
        return getViewStarter().getActivity();
    }

    @Override
    public int getEnter() {
        return getViewStarter().getEnter();
    }

    @Override
    public int getExit() {
        return getViewStarter().getExit();
    }

    @Override
    public void exit() {
        getViewStarter().exit();
    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public void onPageUnselected() {

    }

    @Override
    public void onPageReselected() {

    }

    private Starter getViewStarter() {
        Starter starter = getView().getStarter();
        // Falls back to Starters.STARTER_NULL, so starter calls still have a target when the view
        // returns no starter.
        return starter == null ? Starters.STARTER_NULL : starter;
    }

    @Deprecated
    public void showFragment(BaseFragment fragment, String tag) {
        if (view instanceof BaseFragment) {
            ((BaseFragment) view).getBaseActivity().show(fragment, tag);
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends ViewInterface, P extends BasePagePresenter<V>> Class<P> getPresenterClass(Class<?> clazz) {
        // Reads the second type argument of the direct superclass; for MyView extends
        // PresenterView<MyViewInterface, MyPresenter> it returns MyPresenter. It returns null when
        // that superclass is not parameterized, and throws when the argument is itself
        // parameterized or a type variable.
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type[] types = parameterizedType.getActualTypeArguments();
        final Type presenterType = types[1];
        if (!(presenterType instanceof Class<?>)) {
            throw new IllegalArgumentException("The View's presenter class must not be parameterized.");
        }
        Class<?> pClass = (Class<?>) presenterType;
        return (Class<P>) pClass;
    }
}
