package com.m4399.biule;

import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Starts the app as a new user meets it (README: mvn test -Dtest=AppStart; surefire skips it otherwise): the API
 * stand-in, the launcher's permission dialog, the feature guide, the welcome page, then the main screen; prints what
 * each screen shows, and each tab of the main screen's bottom menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall phone screen, so that a few list items show at once
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = AppDriver.startServer();
        try {
            System.out.println("AppStart: API stand-in at " + server.getBaseUrl());
            AppDriver.Screens printer = new AppDriver.Screens() {
                @Override
                public void shown(String screen, List<String> texts) {
                    print(screen, texts);
                }
            };
            MainActivity main = AppDriver.startAsNewUser(printer);
            AppDriver.openEachTab(main, printer);
        } finally {
            StubServer.stop();
        }
    }

    private static void print(String screen, Iterable<String> texts) {
        System.out.println("AppStart: == " + screen + " ==");
        for (String text : texts) {
            System.out.println("AppStart:   " + text.replace('\n', ' '));
        }
    }
}
