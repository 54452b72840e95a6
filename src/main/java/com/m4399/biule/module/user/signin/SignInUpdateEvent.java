/*
 * An empty marker event; SignInPresenter redraws its first row when it arrives.
 */
package com.m4399.biule.module.user.signin;

import com.m4399.biule.app.BaseEvent;

public class SignInUpdateEvent extends BaseEvent {
}
