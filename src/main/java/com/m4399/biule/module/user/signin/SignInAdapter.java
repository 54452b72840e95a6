/*
 * Recycler adapter for joke rows and a sign-in row, with each delegate keyed by its own R.id view
 * type.
 */
package com.m4399.biule.module.user.signin;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.joke.JokeViewDelegate;

public class SignInAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new JokeViewDelegate(R.id.joke, 21));
        register(new SignInItemDelegate(R.id.signin));
    }
}
