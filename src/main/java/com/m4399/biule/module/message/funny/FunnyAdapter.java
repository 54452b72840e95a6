/*
 * Adapter for the funny message list, with MessageFunnyDelegate as its one row delegate, keyed by
 * R.id.funny.
 */
package com.m4399.biule.module.message.funny;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;

public class FunnyAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new MessageFunnyDelegate(R.id.funny));
    }
}
