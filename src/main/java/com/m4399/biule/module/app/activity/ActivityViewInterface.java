package com.m4399.biule.module.app.activity;

import com.m4399.biule.module.base.web.WebViewInterface;

public interface ActivityViewInterface extends WebViewInterface<ActivityInfo> {
    /**
     * Show the share fragment.
     */
    void showShare();

    /**
     * Show authorize fragment.
     */
    void showAuthorize();

    void setShareVisible(boolean visible);
}
