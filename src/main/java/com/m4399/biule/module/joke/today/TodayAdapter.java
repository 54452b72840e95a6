package com.m4399.biule.module.joke.today;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.banner.BannerDelegate2;
import com.m4399.biule.module.joke.JokeDelegate;

public class TodayAdapter extends BaseAdapter {

    /**
     * Today's list mixes banner items with jokes, so both delegates are registered.
     */
    @Override
    public void onRegisterViewDelegate() {
        // 广告推荐
        register(new BannerDelegate2(R.id.banner, 10));

        // 笑话
        register(new JokeDelegate(R.id.joke, 23));
    }
}
