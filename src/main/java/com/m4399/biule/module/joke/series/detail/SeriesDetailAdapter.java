/*
 * Adapter for a series' detail list that shows its jokes through one JokeViewDelegate created with
 * the extra argument 25.
 */
package com.m4399.biule.module.joke.series.detail;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.joke.JokeViewDelegate;

/**
 * 连载系列内容适配器。
 */
public class SeriesDetailAdapter extends BaseAdapter {

    @Override
    public void onRegisterViewDelegate() {
        register(new JokeViewDelegate(R.id.joke, 25));
    }

}
