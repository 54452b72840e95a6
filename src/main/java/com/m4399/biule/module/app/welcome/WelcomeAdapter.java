package com.m4399.biule.module.app.welcome;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.column.ColumnDelegate;
import com.m4399.biule.module.joke.tag.TagDelegate;
import com.m4399.biule.module.user.circle.follow.FanDelegate;

/**
 * Registers one view delegate for each row kind the welcome list shows.
 */
public class WelcomeAdapter extends BaseAdapter {

    @Override
    public void onRegisterViewDelegate() {
        register(new ColumnDelegate(R.id.text));
        register(new FanDelegate(R.id.follow, 14));
        register(new TagDelegate(R.id.tag, 14));
    }
}
