/*
 * Web page fragment for promotion pages, working with ActivityPresenter. getUrl resolves the page
 * address from the screen arguments. The page's JavaScript reaches native code through the bridges
 * registered in onInitWebInterface, and the share and close buttons forward to the presenter.
 * Share stays disabled while a page loads, and close appears only once the web history has a page
 * to go back to.
 */
package com.m4399.biule.module.app.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.app.activity.share.ShareFragment;
import com.m4399.biule.module.base.web.WebFragment;
import com.m4399.biule.module.joke.JokeJsBridge;
import com.m4399.biule.module.user.UserWebInterface;
import com.m4399.biule.module.user.login.AlertLoginFragment;
import com.m4399.biule.network.ApiManager;

public class ActivityFragment
        extends WebFragment<ActivityViewInterface, ActivityPresenter, ActivityInfo>
        implements View.OnClickListener, ActivityViewInterface {
    private View mClose;
    private ImageView mShare;
    private TextView mTitle;

    public ActivityFragment() {
        initNavigationIcon(R.drawable.app_icon_back);
        initName("page.activity");
        initLayoutId(R.layout.app_fragment_activity);
    }

    @Override
    public String getUrl() {
        String url = getArgument(ActivityInfo.EXTRA_ACTIVITY_INDEX);
        // A value with no scheme, such as credit/list, is relative and goes through
        // ApiManager.buildApiUrl; an absolute URL is used as is.
        return !Uri.parse(url).isAbsolute() ? ApiManager.buildApiUrl(url) : url;
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mClose = findView(R.id.close);
        mShare = findView(R.id.share);
        mTitle = findView(R.id.title);
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mShare.setOnClickListener(wrap(this));
        mClose.setOnClickListener(wrap(this));
    }

    @Override
    public void onNavigationClick() {
        // Navigation first walks back through the web history; only on the first page does it fall
        // through to the base behaviour.
        if (canGoBack()) {
            goBack();
            return;
        }
        super.onNavigationClick();
    }

    @Override
    protected void onInitWebInterface() {
        addWebInterface(new JokeJsBridge());
        addWebInterface(new ClipJsInterface());
        addWebInterface(new UserWebInterface());

        // ActivityJsInterface is the primary bridge; its parsed config type, ActivityInfo, matches
        // this fragment's data type.
        addPrimaryWebInterface(new ActivityJsInterface());
    }

    @Override
    protected void onPageStart(WebView view, Bitmap favicon) {
        // Blocks share taps between the start of a page load and onPageDone.
        mShare.setClickable(false);
    }

    @Override
    protected void onPageDone(WebView view) {
        mClose.setVisibility(canGoBack() ? View.VISIBLE : View.GONE);
        mShare.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                getPresenter().closePage();
                break;
            case R.id.share:
                // The current title and resolved URL are passed so the presenter can build a
                // simple share when the page supplied none.
                getPresenter().shareActivity(getTitle(), getUrl());
                break;
        }
    }

    @Override
    public void showShare() {
        show(new ShareFragment(), "fragment_activity_share");
    }

    @Override
    public void showAuthorize() {
        show(AlertLoginFragment.newInstance(true), "fragment_alert_login");
    }

    @Override
    public void setShareVisible(boolean visible) {
        mShare.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
