/*
 * View contract for launch pages that lets LaunchActivity pass back presses to them.
 */
package com.m4399.biule.module.app.launch;

import com.m4399.biule.app.ViewInterface;

public interface LaunchViewInterface extends ViewInterface {
    void onBackPressed();
}
