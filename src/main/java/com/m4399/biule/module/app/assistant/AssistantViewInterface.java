package com.m4399.biule.module.app.assistant;

import android.view.View;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

/**
 * 小助手 ViewInterface
 */
public interface AssistantViewInterface extends View.OnClickListener, RecyclerViewInterface {
    /**
     * 打开帮助页面
     */
    void startHelp();
}
