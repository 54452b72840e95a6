package com.m4399.biule.module.user.home;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.entry.EntryDelegate;
import com.m4399.biule.module.base.recycler.subhead.SubheadDelegate;
import com.m4399.biule.module.joke.JokeDelegate;
import com.m4399.biule.module.user.home.profile.ProfileDelegate;

public class HomeAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new ProfileDelegate(R.id.profile));

        // Two instances with different keys, so two distinct row types are drawn by the same
        // delegate class.
        register(new UserDelegate(101));
        register(new UserDelegate(102));
        register(new SubheadDelegate(R.id.subhead));
        register(new JokeDelegate(R.id.joke, 17));
        register(new EntryDelegate(R.id.entry));
    }
}
