/*
 * Adapter for the small danmaku list, registering view type 2 for blank slots and 1 for comments.
 */
package com.m4399.biule.module.joke.daily;

import com.m4399.biule.module.base.recycler.BaseAdapter;

public class DanmakuAdapter extends BaseAdapter {
    public static final int VIEW_TYPE_DANMAKU_BLANK = 2;
    public static final int VIEW_TYPE_DANMAKU = 1;

    @Override
    public void onRegisterViewDelegate() {
        register(new BlankDanmakuDelegate(VIEW_TYPE_DANMAKU_BLANK));
        register(new DanmakuDelegate(VIEW_TYPE_DANMAKU));
    }
}
