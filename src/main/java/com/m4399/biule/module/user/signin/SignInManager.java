/*
 * Single event object that SignInViewHolder posts on the main bus when the user signs in.
 */
package com.m4399.biule.module.user.signin;

import com.m4399.biule.app.BaseEvent;

public class SignInManager extends BaseEvent {
    private SignInManager() {
    }

    public static SignInManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The instance is created on the first call to getInstance, through class loading.
     */
    private static class InstanceHolder {
        private static final SignInManager INSTANCE = new SignInManager();
    }
}
