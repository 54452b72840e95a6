/*
 * Adapter for today's jokes, with a banner row type for promoted content and a joke row type, each
 * registered with its own id and extra argument.
 */
package com.m4399.biule.module.joke.today;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.banner.BannerItemType;
import com.m4399.biule.module.joke.JokeViewDelegate;

public class TodayAdapter extends BaseAdapter {

    @Override
    public void onRegisterViewDelegate() {
        // 广告推荐
        register(new BannerItemType(R.id.banner, 10));

        // 笑话
        register(new JokeViewDelegate(R.id.joke, 23));
    }
}
