/*
 * Base for custom FrameLayout views that own a presenter. The constructor inflates getLayoutId
 * into this view, gets the presenter class from the subclass's generic superclass, attaches a
 * PresenterDelegate for the hosting activity and builds a router from that activity. After
 * inflation the view binds itself to the presenter. Window attach starts and resumes the
 * presenter; window detach pauses it, stops it and ends it as an activity destroy. Starter calls
 * go through the router's starter.
 */
package com.m4399.biule.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.m4399.biule.route.AppRouter;
import com.m4399.biule.route.Router;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

/**
 * 自定义 View 应该使用这个作父类
 */
public abstract class PresenterView<V extends ViewInterface, P extends BasePagePresenter<V>> extends FrameLayout
        implements ViewInterface, Starter {

    private static final String KEY_SUPER_STATE = "presenter_view_super_state";

    private PresenterDelegate<V, P> mPresenterDelegate;
    private Router mRouter;

    public PresenterView(Context context) {
        this(context, null);
    }

    public PresenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPresenterDelegate = new PresenterDelegate<>();
        // Children are inflated before the delegate attaches, so onFindView can later find them.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        Class<P> presenterClass = BasePagePresenter.getPresenterClass(getClass());
        // getActivity throws when the context chain holds no Activity, so this view cannot be
        // built from an application context.
        mPresenterDelegate.attach(getActivity(), null, presenterClass, null);
        mRouter = AppRouter.create(Starters.newStarter(getActivity()));
    }

    @SuppressWarnings("unchecked")
    public final <T> T findView(int viewId) {
        return (T) findViewById(viewId);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        onFindView();
        onInitView();
        // The hooks run first, so the subclass's views are ready before the presenter sees the
        // view; onAttach then follows only when the delegate has a presenter.
        mPresenterDelegate.bindView((V) this);
        P presenter = mPresenterDelegate.getPresenter();
        if (presenter != null) {
            onAttach(presenter);
        }
    }

    /**
     * Views are inflated.
     */
    public void onFindView() {

    }

    /**
     * Views with initial data.
     */
    public void onInitView() {

    }

    /**
     * This method is for notifying deriver's presenter has been turned up.
     *
     * @param presenter Presenter.
     */
    public void onAttach(P presenter) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPresenterDelegate.onStart();
        // Passing true makes the presenter's resume count as visible and, if the view is attached,
        // register on the main bus.
        mPresenterDelegate.onResume(true);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is kept inside the delegate's bundle.
        Parcelable superState = super.onSaveInstanceState();
        Bundle state = new Bundle();
        mPresenterDelegate.saveState(state);
        // The delegate writes its state into the same bundle, next to the super state under
        // KEY_SUPER_STATE.
        state.putParcelable(KEY_SUPER_STATE, superState);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            // Only the super state is unwrapped and handed on here; a plain Parcelable goes to the
            // superclass unchanged.
            state = ((Bundle) state).getParcelable(KEY_SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
    }

    public abstract int getLayoutId();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach the delegate runs pause, stop, then activity-destroy, in that order.
        if (mPresenterDelegate != null) {
            mPresenterDelegate.onPause();
            mPresenterDelegate.onStop();
            mPresenterDelegate.onActivityDestroy(getActivity());
        }
    }

    @Override
    public Router getRouter() {
        return mRouter;
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        getStarter().startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        getStarter().startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        getStarter().startActivities(intents, options);
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers; for a ContextThemeWrapper around an Activity, one step
        // reaches the Activity.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("Expected an activity context, got "
                    + context.getClass().getSimpleName());
        }
        return (Activity) context;
    }

    @Override
    public int getEnter() {
        return getStarter().getEnter();
    }

    @Override
    public int getExit() {
        return getStarter().getExit();
    }

    @Override
    public Starter getStarter() {
        // The starter comes from the router built in the constructor, not from a new starter.
        return AppRouter.starterOf(mRouter);
    }

    @Override
    public void exit() {
        getStarter().exit();
    }

    @Override
    public void showShortToast(int messageId, Object... args) {
        Biule.showShortToast(messageId, args);
    }

    @Override
    public void showShortToast(String message) {
        Biule.showShortToast(message);
    }

    @Override
    public void showDoingDialog(int messageId, String tag) {
    }

    @Override
    public void showDoingDialog(String tag, String message) {
    }

    @Override
    public void dismissDoingDialog(String tag) {
    }

    /**
     * Needs a parent that is a ViewGroup; with no parent the cast target is null.
     */
    @Override
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }

    public P getPresenter() {
        return mPresenterDelegate.getPresenter();
    }
}
