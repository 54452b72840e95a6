/*
 * An event that carries whether sign-in reminders are on. The private constructor limits it to the
 * two shared instances, ENABLED and DISABLED.
 */
package com.m4399.biule.module.user.signin;

import com.m4399.biule.app.BaseEvent;

public class SignInRemindEvent extends BaseEvent {
    public static final SignInRemindEvent ENABLED = new SignInRemindEvent(true);
    public static final SignInRemindEvent DISABLED = new SignInRemindEvent(false);

    private boolean enabled;

    private SignInRemindEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
