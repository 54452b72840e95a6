/*
 * A base fragment for presenter-driven content pages. It defers the first load until the page is
 * visible, shows a ContentLoadView, created on first use, for the start, empty and failure states,
 * and drives a ContentRefreshLayout for pull-to-refresh. The presenter reports progress through
 * the ContentViewInterface callbacks. The load callbacks toggle refresh and the overlay, and the
 * refresh callbacks stop the spinner and then reuse the load handlers. mMode decides whether
 * pull-to-refresh is allowed at all, and setRefreshEnabled can only narrow that. onInitView relies
 * on the views found in onFindView: it reads the saved lazy flag, fixes the mode and wires the
 * refresh layout.
 */
package com.m4399.biule.module.base.content;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.pager.PageIdEvent;
import com.m4399.biule.util.ArrayUtils;
import com.m4399.biule.util.SdkVersionUtils;

/**
 * 内容页面基类。
 */

public abstract class ContentFragment<V extends ContentViewInterface<T>, P extends ContentPresenter<V, T>, T>
        extends PresenterFragment<V, P>
        implements SwipeRefreshLayout.OnRefreshListener
        , ContentViewInterface<T>
        , OnChildScrollUpListener
        , OnContentLoadListener {
    /**
     * Bundle key that keeps a pending lazy load across a state save and restore.
     */
    public static final String KEY_CONTENT_LAZY_LOAD = "key_content_lazy_load";

    /**
     * Valid modes run from 1 to 4 and setMode rejects any other value; only MODE_ALL and
     * MODE_REFRESH allow pull-to-refresh.
     */
    public static final int MODE_ALL = 0x01;
    public static final int MODE_LOAD = 0x02;
    public static final int MODE_REFRESH = 0x03;
    public static final int MODE_LOAD_MORE = 0x04;

    public static final int DIRECTION_UP = -1;

    // 延迟加载
    private boolean mLazyLoad;

    // 请求模式
    private int mMode = MODE_LOAD;

    // UI组件
    private View mLoadViewContainer;
    /**
     * Stays null until prepareLoadView first needs it for a start, empty, failure or upgrade
     * state.
     */
    private ContentLoadView mLoadView;
    private ContentRefreshLayout mRefreshLayout;
    /**
     * Last enabled state pushed to the refresh layout; it is derived through isRefreshMode, so it
     * stays false in non-refresh modes.
     */
    private boolean mRefreshEnabled;

    /**
     * These ids are copied into the load view only when it is created, so later setEmptyTip or
     * setEmptyActionText calls don't reach an existing view.
     */
    private int mEmptyTip = R.string.list_empty_tip;
    private int mEmptyActionText;

    @Override
    public void onFindView() {
        mLoadViewContainer = findView(R.id.load_view_container);
        mRefreshLayout = findView(R.id.refresh_layout);
    }

    @Override
    public void onInitView(Bundle state) {
        if (state != null)
            mLazyLoad = state.getBoolean(KEY_CONTENT_LAZY_LOAD, false);
        // The mode must be fixed first: initRefreshLayout wires the layout only in refresh modes
        // and applies the mRefreshEnabled value that setMode computed.
        initMode();
        initRefreshLayout();
    }

    @Override
    public void onAttach(P presenter) {
        //如果还不可见，则置为延迟加载，等到{@link #onUserVisible}再加载
        mLazyLoad = !getUserVisibleHint();
        // A visible page loads at once and clears the flag.
        if (!mLazyLoad) onLoad();
    }

    @Override
    public void onReattach(P presenter) {
        // Loads only if a deferred load is still pending and the page is now visible; clearing the
        // flag first keeps the load from running twice.
        if (getUserVisibleHint() && mLazyLoad) {
            mLazyLoad = false;
            onLoad();
        }
    }

    @Override
    public void onUserVisible() {
        // Each deferred load runs at most once, because the flag is cleared before onLoad.
        if (mLazyLoad) {
            mLazyLoad = false;
            onLoad();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_CONTENT_LAZY_LOAD, mLazyLoad);
    }

    @Override
    public void onLoadStart() {
        // Pull-to-refresh is blocked while the first load runs and is re-enabled on success or
        // empty; a failure leaves it disabled.
        setRefreshEnabled(false);
        prepareLoadView();
        // No null check is needed here, because prepareLoadView always builds the view when it is
        // missing.
        mLoadView.showStart(mLoadViewContainer);
    }

    @Override
    public void onLoadSuccess() {
        setRefreshEnabled(true);
        // Success can arrive before any overlay was created, so the overlay is dismissed only if
        // it exists.
        if (hasLoadView()) mLoadView.dismiss(mLoadViewContainer);
    }

    @Override
    public void onLoadEmpty() {
        setRefreshEnabled(true);
        prepareLoadView();
        if (hasLoadView()) mLoadView.showEmpty(mLoadViewContainer);
    }

    @Override
    public void onLoadFailure() {
        onLoadFailure(Biule.getStringResource(R.string.load_failure));
    }

    @Override
    public void onLoadFailure(String message) {
        prepareLoadView();
        if (hasLoadView()) {
            mLoadView.setError(message);
            mLoadView.showFailure(mLoadViewContainer);
        }
    }

    /**
     * Show new version required alert.
     * e.g:版本过低不支持该功能，需要让用户更新版本到支持版本。
     */
    @Override
    public final void showNewVersionRequired() {
        // Changes only the empty-state tip and action text; no state is shown here.
        prepareLoadView();
        if (hasLoadView()) {
            mLoadView.setEmptyTip(R.string.upgrade_tip);
            mLoadView.setEmptyActionText(R.string.i_wanna_upgrade);
        }
    }

    protected void onLoad() {
        getPresenter().forceLoad();
    }

    @Override
    public void onContentFailureClick() {
        // A retry goes through onAttach, so a page that is not visible only marks the load as
        // pending.
        onAttach(getPresenter());
    }

    @Override
    public final void onContentEmptyClick() {
        getPresenter().reloadOnClick();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void onRefreshStart() {
        // Skipped if the spinner is already running; otherwise it is started from a Runnable
        // queued on the layout rather than set at once.
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onRefreshSuccess() {
        // After the spinner stops, onLoadSuccess re-enables refresh and removes the overlay, and
        // then the page id is broadcast if there is one.
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
        onLoadSuccess();
        if (getPageId() != null) Buses.postToMainBus(new PageIdEvent(getPageId()));
    }

    @Override
    public void onRefreshFailure() {
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
        // Unlike a load failure, a failed refresh keeps the current content and only shows a
        // toast.
        showShortToast(R.string.refresh_failure);
    }

    @Override
    public void onRefreshFailure(String message) {
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(message)) Biule.showShortToast(message);
    }

    @Override
    public void onRefreshEmpty() {
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
        // A refresh that returns nothing switches to the empty overlay, as a first load would.
        onLoadEmpty();
    }

    @Override
    public void onLoaded(T list) {
    }

    /**
     * 是否积极参与刷新手势。
     *
     * @return 默认返回false。
     */
    @Override
    public boolean canChildScrollUp() {
        // Returning false lets the refresh gesture start whenever the layout asks; subclasses with
        // scrollable content override this.
        return false;
    }

    /**
     * Request go back.
     */
    @Override
    public void goBack() {
        onNavigationClick();
    }

    @Override
    public void setRefreshColorScheme(int... colorScheme) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setColorSchemeColors(colorScheme);
        }

        // The first color also tints the toolbar and, on Lollipop and above, the status bar; an
        // empty array touches only the refresh layout.
        if (!ArrayUtils.isEmpty(colorScheme)) {
            int statusBarColor = colorScheme[0];
            getToolbar().setBackgroundColor(statusBarColor);

            if (SdkVersionUtils.isAboveLollipop()) {
                getActivity().getWindow().setStatusBarColor(statusBarColor);
            }
        }
    }

    @Override
    public void setMode(int mode) {
        mMode = mode;
        // For example, MODE_LOAD_MORE leaves pull-to-refresh disabled, while MODE_REFRESH enables
        // it when the layout exists.
        if (mMode < MODE_ALL || mMode > MODE_LOAD_MORE)
            throw new IllegalArgumentException("内容数据请求模式值不正确，请重新配置！");

        if (mRefreshLayout != null) {
            mRefreshEnabled = isRefreshMode();
            mRefreshLayout.setEnabled(mRefreshEnabled);
        }
    }

    public int getMode() {
        return mMode;
    }

    /**
     * 默认返回当前的{@link #mMode}（初始为{@link #MODE_LOAD}），子类请Override
     */
    public int onInitMode() {
        return mMode;
    }

    private void initMode() {
        // The hook's value goes through setMode, so it is range-checked and applied to the refresh
        // layout.
        mMode = onInitMode();
        setMode(mMode);
    }

    protected void initMode(int mode) {
        setMode(mode);
    }

    public boolean isRefreshMode() {
        return mMode == MODE_ALL || mMode == MODE_REFRESH;
    }

    private void initRefreshLayout() {
        if (isRefreshMode()) {
            // In refresh modes the layout must contain a ContentRefreshLayout with id
            // refresh_layout, or initialisation throws.
            if (mRefreshLayout == null)
                throw new IllegalArgumentException("The ContentRefreshLayout UI component can't be found...");
            mRefreshLayout.setEnabled(mRefreshEnabled);
            mRefreshLayout.setColorSchemeResources(R.color.primary);
            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setOnChildScrollUpListener(this);
        }
    }

    private ContentLoadView createLoadView() {
        ContentLoadView view = new ContentLoadView(getActivity());
        view.setEmptyTip(mEmptyTip);
        view.setEmptyActionText(mEmptyActionText);
        // A value of 0 keeps ContentLoadView's built-in loading layout.
        int loadingLayout = getLoadViewLayoutId();
        if (loadingLayout != 0) {
            view.setLoadingLayout(loadingLayout);
        }
        // Subclass hook, called after the defaults are applied, so it can override them.
        onInitContentLoadView(view);
        return view;
    }

    public void setEmptyActionText(int emptyActionText) {
        mEmptyActionText = emptyActionText;
    }

    public void setEmptyTip(int emptyTip) {
        mEmptyTip = emptyTip;
    }

    protected void onInitContentLoadView(ContentLoadView view) {
    }

    /**
     * 加载中状态所用的布局，0 表示默认的进度圈。
     */
    public int getLoadViewLayoutId() {
        return 0;
    }

    private void prepareLoadView() {
        // The view is built at most once; when the layout has no load_view_container, the
        // container falls back to getLoadViewContainer, which is the fragment's root view by
        // default.
        if (mLoadView == null) {
            mLoadView = createLoadView();
            if (mLoadViewContainer == null) {
                mLoadViewContainer = getLoadViewContainer();
            }

            // Clicks on the empty and failure states reach this fragment only when a container was
            // found.
            if (mLoadView != null && mLoadViewContainer != null) {
                mLoadView.setOnContentLoadListener(this);
            }
        }
    }

    private boolean hasLoadView() {
        return mLoadView != null;
    }

    public View getLoadViewContainer() {
        return getView();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (mRefreshLayout != null) {
            // A caller can enable refresh only in refresh modes: in MODE_LOAD,
            // setRefreshEnabled(true) still leaves it disabled. Without a refresh layout the call
            // does nothing.
            mRefreshEnabled = enabled && isRefreshMode();
            mRefreshLayout.setEnabled(mRefreshEnabled);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(refreshing);
    }
}
