/*
 * View contract for the feature guide. It combines the launch back-press hook, the action task
 * view and the authorized-login view, and adds onAuthorized to show the logged-in state.
 */
package com.m4399.biule.module.app.launch.feature;

import com.m4399.biule.module.app.launch.LaunchViewInterface;
import com.m4399.biule.module.base.task.ActionContract;
import com.m4399.biule.module.user.login.AuthorizeLoginViewInterface;

public interface FeatureViewInterface extends LaunchViewInterface, ActionContract.View, AuthorizeLoginViewInterface {
    void onAuthorized();
}
