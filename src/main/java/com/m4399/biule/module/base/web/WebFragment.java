/*
 * Shows the page from getUrl() in a WebView with a progress bar and swipe refresh, and connects it
 * to a WebPresenter. The presenter calls load or refresh. The WebViewClient loads every http
 * navigation itself with the default API headers or routes custom schemes. onPageFinished passes
 * the page's content to presenter.handleResult, while onReceivedError marks the presenter failed
 * and reports a message. Content comes from the primary JsBridge's config value and is cached per
 * URL. Subclasses register bridges in onInitWebInterface, which runs at the end of onInitView.
 */
package com.m4399.biule.module.base.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.content.OnChildScrollUpListener;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.NetworkMonitor;
import com.m4399.biule.route.SchemeRouter;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

/**
 * Fragment presenting a web page.
 *
 * @param <V> its interface
 * @param <P> its presenter
 * @param <T> type of content
 */
public abstract class WebFragment<V extends WebViewInterface<T>, P extends WebPresenter<V, T>, T>
        extends ContentFragment<V, P, T>
        implements SwipeRefreshLayout.OnRefreshListener, OnChildScrollUpListener, WebViewInterface<T> {
    private WebView mWeb;
    private ProgressBar mProgress;

    /**
     * Content per page URL; any entry, even a null one, stops the primary bridge from being read
     * again for that URL until goBack or onDestroy removes it.
     */
    private Map<String, T> mContentMap = new ArrayMap<>();

    /**
     * Bridge whose config value becomes the page content; without one, every page's content is
     * null.
     */
    private JsBridge<T> mPrimaryWebInterface;

    public WebFragment() {
        initLayoutId(R.layout.app_fragment_web);
        initMode(3);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mWeb = findView(R.id.web);
        mProgress = findView(R.id.progress);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mWeb.setWebViewClient(mWebViewClient);
        mWeb.setWebChromeClient(mWebChromeClient);
        // Cleared on every view setup, so pages are fetched fresh rather than taken from the web
        // view's cache files.
        mWeb.clearCache(true);
        disableAccessibility(getActivity());
        initWebSettings();
        // Runs after JavaScript is enabled, so bridges added by a subclass attach to a configured
        // web view.
        onInitWebInterface();
    }

    @Override
    public void load() {
        onLoad(mWeb);
    }

    @Override
    public void refresh() {
        // Clean failure status.
        getPresenter().setFailed(false);
        // Clearing the failure flag first lets onPageFinished report content again; the cached
        // content for the URL is kept and reused.
        mWeb.reload();
    }

    @Override
    public void onContentFailureClick() {
        refresh();
    }

    @Override
    public boolean canGoBack() {
        return mWeb.canGoBack();
    }

    @Override
    public void goBack() {
        if (canGoBack()) {
            WebPresenter presenter = getPresenter();
            // Clearing failure lets the previous page's finish report content; the current URL's
            // cache entry is dropped so a later visit reads the bridge afresh.
            presenter.setFailed(false);
            presenter.retry();
            mContentMap.remove(mWeb.getUrl());
            mWeb.goBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWeb.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWeb.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cached content is released before the web view is destroyed; mWeb must not be used after
        // this.
        mContentMap.clear();
        mWeb.destroy();
    }

    protected void onLoad(WebView web) {
        // The first load carries the default API headers, like every http navigation handled in
        // shouldOverrideUrlLoading.
        web.loadUrl(getUrl(), ApiManager.defaultHeaders());
    }

    @Override
    public void callback(String method) {
        // Runs as a javascript: URL in the page, so callback("init") runs init().
        mWeb.loadUrl("javascript:" + method + "()");
    }

    @Override
    public void callback(String method, Object parameter) {
        // The parameter is inserted as its toString text without quoting, so
        // callback("setVersionCode", 80) runs setVersionCode(80) and JSON text arrives as an
        // object literal.
        String javascript = "javascript:" + method + "(" + parameter + ")";
        mWeb.loadUrl(javascript);
    }

    @Override
    public void callback(String method, Object... parameters) {
        // Arrays.toString turns two parameters a and 1 into [a, 1], which becomes (a, 1); values
        // are not quoted.
        String parametersJson = Arrays.toString(parameters)
                .replace("[", "(")
                .replace("]", ")");
        mWeb.loadUrl("javascript:" + method + parametersJson);
    }

    @Override
    public boolean canChildScrollUp() {
        // Reports that the child can scroll up whenever the page is below its top, so pulling down
        // scrolls the page instead of starting a refresh.
        return mWeb.getScrollY() > 0;
    }

    @Override
    public void onLoadStart() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshFailure() {
        // Shows the failure state and also stops the refresh indicator.
        super.onLoadFailure();
        setRefreshing(false);
    }

    @Override
    public void onRefreshFailure(String toastMessage) {
        super.onLoadFailure(toastMessage);
        setRefreshing(false);
    }

    protected void onInitWebInterface() {
    }

    protected void addWebInterface(JsBridge<?> jsBridge) {
        if (jsBridge != null) {
            // The bridge is reachable from page JavaScript as a global object under its name; a
            // null bridge is ignored.
            mWeb.addJavascriptInterface(jsBridge, jsBridge.getName());
        }
    }

    protected void addPrimaryWebInterface(final JsBridge<T> jsBridge) {
        // Also registers the bridge, so its config method can be called from the page.
        mPrimaryWebInterface = jsBridge;
        addWebInterface(jsBridge);
    }

    // Call it in only onInitView()
    private void initWebSettings() {
        final WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        // Appends the app token to the default user agent rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " " + getUserAgent());
    }

    private String getUserAgent() {
        String networkType = NetworkMonitor.getNetworkType().getName();
        // The network type is read when settings are applied, so the agent reflects the connection
        // at view setup.
        return "4399Biule/3.6.0" +
                " (Android " + Build.VERSION.RELEASE + ";" + networkType + ";80)";
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final Uri uri = Uri.parse(url);

            // The app's own scheme is matched ignoring case, but the wider prefix check is
            // case-sensitive.
            if ("m4399biule".equalsIgnoreCase(uri.getScheme())) {
                // Biule Scheme
                SchemeRouter.route(getActivity(), url);
            } else if (uri.getScheme().startsWith("m4399")) {
                // M4399 Scheme
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Other schemes with that prefix are handed to whichever app handles them.
                startActivity(intent);
            } else {
                // Pack common web headers before real loading url.
                view.loadUrl(url, ApiManager.defaultHeaders());
            }

            // Every branch returns true, so the web view never navigates on its own; http links
            // are loaded by the loadUrl call above, with the headers.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Refresh stays disabled while the page loads and is enabled again in onPageFinished.
            setRefreshEnabled(false);
            mProgress.setVisibility(View.VISIBLE);
            onPageStart(view, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgress.setProgress(0);
            mProgress.setVisibility(View.GONE);

            // Synchronize with JavaScript
            callback("setVersionCode", 80);
            // Login info is sent only to pages on the same host as getUrl(), compared ignoring
            // case; pages without a host get only the version code.
            String host = Uri.parse(url).getHost();
            if (host != null && host.equalsIgnoreCase(Uri.parse(getUrl()).getHost())) {
                callback("setLoginInfo", UserManager.getInstance().getInfoJson());
            }
            setTitle(view.getTitle());
            setRefreshEnabled(true);
            setRefreshing(false);

            WebPresenter presenter = getPresenter();
            // Once onReceivedError has marked the load failed, no content is reported and
            // onPageDone is not called.
            if (presenter != null && !presenter.isFailed()) {
                // Reuse the content cached for this url, or take it from the primary interface once.
                T content = mContentMap.get(url);
                // Uses containsKey rather than a null check, so a null value cached for the URL is
                // reused as well.
                if (!mContentMap.containsKey(url)) {
                    if (mPrimaryWebInterface == null) {
                        content = null;
                    } else {
                        content = mPrimaryWebInterface.getValue();
                    }
                    mContentMap.put(url, content);
                }
                presenter.handleResult(content);
                onPageDone(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            final WebPresenter presenter = getPresenter();
            // The flag stays set until refresh or goBack clears it.
            presenter.setFailed(true);

            // Replace the description of common network errors.
            switch (errorCode) {
                case WebViewClient.ERROR_TIMEOUT:
                    description = getString(R.string.http_code_2);
                    break;

                case WebViewClient.ERROR_IO:
                case WebViewClient.ERROR_CONNECT:
                case WebViewClient.ERROR_HOST_LOOKUP:
                    // All connection-level errors share one message; other codes keep the web
                    // view's own description.
                    description = getString(R.string.http_code_0);
                    break;

                default:
                    break;
            }
            presenter.handleFailure(description);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Drives the bar from the web view's load progress; onPageFinished resets it to zero
            // and hides it.
            mProgress.setProgress(newProgress);
        }
    };

    protected void onPageStart(WebView view, Bitmap favicon) {
    }

    protected void onPageDone(WebView view) {
    }

    public abstract String getUrl();

    public void onEvent(PageEvent event) {
        // The page path sent from JavaScript is resolved through ApiManager.buildApiUrl and loaded
        // in the current web view.
        String link = ApiManager.buildApiUrl(event.getPage());
        mWeb.loadUrl(link);
    }

    private void disableAccessibility(Context context) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        try {
            // Acts only on API level 17 with accessibility turned on; any exception or error from
            // the reflection is swallowed, so view setup continues.
            if (sdkVersion == 17 && context != null && context != null) {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (accessibilityManager.isEnabled()) {
                    Method setState = accessibilityManager.getClass()
                            .getDeclaredMethod("setState", int.class);
                    setState.setAccessible(true);
                    //1 为STATE_ENABLED   0 为STATE_DISABLED
                    setState.invoke(accessibilityManager, 0);
                }
            }
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }

    }
}
