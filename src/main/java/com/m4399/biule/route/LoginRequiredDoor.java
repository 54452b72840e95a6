/*
 * Guards navigation on login: the door passes only while the user manager reports a logged-in
 * user, and when blocked it posts a request on the main bus to show the login alert fragment under
 * the tag "fragment_alert_login".
 */
package com.m4399.biule.route;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.login.AlertLoginFragment;
import com.wujilin.doorbell.door.SimpleDoor;

public class LoginRequiredDoor extends SimpleDoor {
    @Override
    public boolean test() {
        return UserManager.getInstance().isLogined();
    }

    @Override
    public void onBlock() {
        Buses.postToMainBus(new ImageViewer(new AlertLoginFragment(), "fragment_alert_login"));
    }
}
