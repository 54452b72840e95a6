package com.m4399.biule.module.base.content;

import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.upgrade.UpgradeManager;

/**
 * Base presenter that tracks a mode (load, refresh, silent refresh, load more) and a status code,
 * so a re-bound view can be brought back to the last state. Subclasses issue the request in
 * loadContent.
 */
public abstract class ContentPresenter<V extends ContentViewInterface<T>, T> extends BasePagePresenter<V> {

    public static final int STATE_IDLE = 0;

    // 加载
    public static final int STATE_LOADING = 10;
    public static final int STATE_LOAD_SUCCESS = 11;
    public static final int STATE_LOAD_FAILURE = 12;
    public static final int STATE_LOAD_EMPTY = 13;

    // 刷新
    public static final int STATE_REFRESHING = 20;
    public static final int STATE_REFRESH_SUCCESS = 21;
    public static final int STATE_REFRESH_FAILURE = 22;
    public static final int STATE_REFRESH_EMPTY = 23;

    // 分页
    public static final int STATE_PAGE_LOADING = 30;
    public static final int STATE_PAGE_SUCCESS = 31;
    public static final int STATE_PAGE_FAILURE = 32;
    public static final int STATE_PAGE_EMPTY = 33;

    /**
     * Modes are compared with ==, not as bit masks: MODE_LOAD_MORE (0x3) equals MODE_LOAD |
     * MODE_REFRESH.
     */
    public static final int MODE_LOAD = 0x1;
    public static final int MODE_REFRESH = 0x2;
    public static final int MODE_LOAD_MORE = 0x3;
    public static final int MODE_SILENT_REFRESH = 0x4;

    private int mode = MODE_LOAD;
    private int status = STATE_IDLE;

    /**
     * True only for ContentReloadablePresenter subclasses; setReloadable can change it.
     */
    private boolean reloadable = this instanceof ContentReloadablePresenter;
    private boolean showLoading = true;
    private boolean pendingLoad;

    private T data;
    private String errorMessage;

    private boolean versionRequired;

    @Override
    public void onRestoreView(V viewInterface) {
        bindRestoredView(viewInterface);
    }

    /**
     * 注意点：此方法建议仅在View恢复后，实例化View时使用。
     *
     * @param view 需要绑定的View
     */
    public void bindRestoredView(V view) {
        super.onRestoreView(view);

        // Data is replayed before the status. Success and page statuses fall to the default branch
        // of renderState, so notifyLoaded is what restores them.
        if (data != null) {
            notifyLoaded(data);
        }

        renderState(data, errorMessage);
    }

    @Override
    public void onPageReselected() {
        ((ContentViewInterface<T>) getView()).setRefreshing(true);
        refresh();
    }

    /**
     * 设置是否支持重试。
     *
     * @param reloadable 是否支持重载
     */
    protected void setReloadable(boolean reloadable) {
        this.reloadable = reloadable;
    }

    /**
     * 设置是否显示加载动画。
     *
     * @param showLoading 是否
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * 触发重新加载。
     *
     * @param event 触发重新加载事件。
     */
    @SuppressWarnings("unused")
    public void onEvent(ContentEvent event) {
        // Non-reloadable presenters ignore the event. While inactive, the load is deferred until
        // onStart.
        if (reloadable) {
            onBeforeLoad();

            // 若在后台时，不加载。
            if (isActive()) {
                startLoad();
            } else {
                pendingLoad = true;
            }
        }
    }

    @Override
    protected final void onStart() {
        // The deferred load runs at most once, and the flag is cleared either way. onStart is
        // final so subclasses cannot skip this.
        if (pendingLoad) {
            startLoad();
        }
        pendingLoad = false;
    }

    private void startLoad() {
        // Mode and status must be set before the request, because handleResult and handleFailure
        // route on the mode.
        beginLoad();
        loadData();
    }

    /**
     * 请求之前的操作：例如清理暂存的数据等。
     */
    protected void onBeforeLoad() {
    }

    /**
     * 加载数据，加载结束后需要调用{@code handleResult}方法处理数据。
     */
    protected void loadData() {
        loadContent();
    }

    /**
     * Set <code>status</code> of this content.
     */
    protected void setStatus(int status) {
        this.status = status;
    }

    /**
     * Get <code>status</code> of this content.
     */
    protected int getStatus() {
        return status;
    }

    /**
     * Get error message that generated in <code>handleFailure</code>.
     * @return cached error message if failure occurs.
     */
    protected String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Get <code>mode</code> of this presenter.
     */
    protected int getMode() {
        return mode;
    }

    /**
     * Set <code>mode</code> of this presenter.
     */
    protected void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Drops any pending load and loads the content again.
     */
    public void forceLoad() {
        // Clearing the flag stops a later onStart from loading a second time. This path calls
        // loadContent directly, so loadData overrides are not run.
        pendingLoad = false;
        beginLoad();
        loadContent();
    }

    /**
     * Call just before actual loading begins.
     */
    private void beginLoad() {
        mode = MODE_LOAD;
        setStatus(STATE_LOADING);

        if (showLoading) {
            ((ContentViewInterface<T>) getView()).onLoadStart();
        }
    }

    /**
     * Refreshes the content by reloading its data.
     */
    public void refresh() {
        beginRefresh();
        reloadData();
    }

    /**
     * Call just before actual refreshing begins.
     */
    protected void beginRefresh() {
        mode = MODE_REFRESH;
        setStatus(STATE_REFRESHING);
        ((ContentViewInterface<T>) getView()).onRefreshStart();
    }

    /**
     * 渲染状态枚举，其参数用于重现View的状态。
     *
     * @param data         用于重现加载刷新动作后加载成功后的状态
     * @param errorMessage 用于重现加载刷新动作后加载失败后的状态
     */
    public void renderState(T data, String errorMessage) {
        // The statuses listed here are re-rendered; any other status leaves the view unchanged.
        switch (status) {
            case STATE_LOADING:
                ((ContentViewInterface<T>) getView()).onLoadStart();
                break;

            case STATE_REFRESHING:
                ((ContentViewInterface<T>) getView()).onRefreshStart();
                break;

            case STATE_LOAD_FAILURE:
            case STATE_REFRESH_FAILURE:
                handleFailure(errorMessage);
                break;

            case STATE_LOAD_EMPTY:
            case STATE_REFRESH_EMPTY:
                showEmpty();
                break;

            default:
                break;
        }
    }

    /**
     * Recovery from failure or empty state.
     */
    public void retry() {
        // Sends null through handleResult. In MODE_LOAD this stores null as the data and marks the
        // load as successful.
        handleResult(null);
    }

    /**
     * 处理加载刷新结果，或指定用于重试的结果。
     *
     * @param result 数据
     */
    public void handleResult(T result) {
        switch (getMode()) {
            case MODE_LOAD:
                onLoadSuccess(result);
                break;

            case MODE_REFRESH:
                // Deliberate fall-through: MODE_REFRESH stores the result and then shares the
                // success path, while MODE_SILENT_REFRESH skips setData. MODE_LOAD_MORE has no
                // case here, so it does nothing.
                setData(result);
            case MODE_SILENT_REFRESH:
                // 静默刷新动作，不保存数据，仅写入UI数据。
                onRefreshSuccess(result);
                break;

            default:
                break;
        }
    }

    /**
     * 处理加载成功的后续操作。
     *
     * @param data 加载结果数据。
     */
    protected void onLoadSuccess(T data) {
        setStatus(STATE_LOAD_SUCCESS);
        ((ContentViewInterface<T>) getView()).onLoadSuccess();
        // The view hears onLoadSuccess before the data is stored and onLoaded is called.
        setData(data);
        notifyLoaded(data);
    }

    /**
     * 处理刷新成功的后续操作。
     *
     * @param data 加载结果数据。
     */
    private void onRefreshSuccess(T data) {
        setStatus(STATE_REFRESH_SUCCESS);
        ((ContentViewInterface<T>) getView()).onRefreshSuccess();
        notifyRefreshed(data);
    }

    /**
     * 触发扩展的加载事件，此事件需作为初始化事件处理。
     *
     * @param data 加载的数据
     */
    protected void notifyLoaded(T data) {
        ((ContentViewInterface<T>) getView()).onLoaded(data);
    }

    /**
     * 触发扩展的刷新事件，此事件需作为刷新事件处理。
     *
     * @param data 刷新的数据
     */
    protected void notifyRefreshed(T data) {
        ((ContentViewInterface<T>) getView()).onLoaded(data);
    }

    /**
     * Internal failure handling.
     * @param resId string resource id for error message.
     * @param args  formatter arguments for string.
     */
    public void showError(int resId, Object... args) {
        handleFailure(Biule.getStringResource(resId, args));
    }

    /**
     * 处理加载刷新失败的结果。
     *
     * @param errorMessage 错误信息。
     */
    public void handleFailure(String errorMessage) {
        // Only load failures keep the message for renderState. MODE_LOAD_MORE has no case, so a
        // failure in that mode changes neither status nor view.
        switch (getMode()) {
            case MODE_LOAD:
                setStatus(STATE_LOAD_FAILURE);
                this.errorMessage = errorMessage;
                ((ContentViewInterface<T>) getView()).onLoadFailure(errorMessage);
                break;

            case MODE_REFRESH:
            case MODE_SILENT_REFRESH:
                setStatus(STATE_REFRESH_FAILURE);
                ((ContentViewInterface<T>) getView()).onRefreshFailure(errorMessage);
                break;
        }
    }

    /**
     * Handles condition when no data is load.
     */
    public void showEmpty() {
        // The new-version prompt is shown in addition to the empty state, not instead of it.
        if (versionRequired) {
            ((ContentViewInterface<T>) getView()).showNewVersionRequired();
        }

        // Silent refresh and load more leave the status and the view as they were.
        switch (getMode()) {
            case MODE_LOAD:
                setStatus(STATE_LOAD_EMPTY);
                ((ContentViewInterface<T>) getView()).onLoadEmpty();
                break;

            case MODE_REFRESH:
                setStatus(STATE_REFRESH_EMPTY);
                ((ContentViewInterface<T>) getView()).onRefreshEmpty();
                break;

            default:
                break;
        }

    }

    /**
     * Get <code>result</code> of this view.
     *
     * @return <code>result</code> if exists, otherwise <code>null</code>.
     */
    public T getData() {
        return data;
    }

    /**
     * Set <code>result</code> of this view.
     */
    protected void setData(T data) {
        this.data = data;
    }

    /**
     * Default response callback. Delegates to {@code handleResponse} with the current data.
     */
    protected void onResponse(BaseApi response) {
        // Passes the stored data, not anything parsed from the response. Subclasses that parse
        // must call handleResponse with their own data.
        handleResponse(response, getData());
    }

    /**
     * Handles response data. Executes {@code handleResult} in case of success.
     *
     * @param response response of the request
     */
    protected void handleResponse(final BaseApi response, final T data) {
        // A maintenance response counts as handled even if isSuccess is false. For example,
        // isSuccess false and isMaintenance true leads to showEmpty with versionRequired set.
        if (!response.isSuccess() && !response.isMaintenance()) {
            handleFailure(response.getMessage());
        } else {
            versionRequired = response.isMaintenance();
            if (isDataEmpty(data) || versionRequired) {
                showEmpty();
            } else {
                handleResult(data);
            }
        }
    }

    public final void reloadOnClick() {
        // While a new version is required, the retry click starts a manual update check instead of
        // reloading.
        if (versionRequired) {
            UpgradeManager.getInstance().checkUpdate(true);
        } else {
            onLoadRetry();
        }
    }

    /**
     * On load/refresh retried.
     */
    protected void onLoadRetry() {

    }

    /**
     * Check if the data loaded is empty.
     *
     * @param data Data loaded.
     *
     * @return {@code true} if it is, otherwise {@code false}.
     */
    protected boolean isDataEmpty(final T data) {
        // Only null counts as empty by default; override this to treat empty collections as empty.
        return data == null;
    }

    protected void reloadData() {
        loadContent();
    }

    protected abstract void loadContent();
}
