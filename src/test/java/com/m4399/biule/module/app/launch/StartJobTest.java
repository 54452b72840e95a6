package com.m4399.biule.module.app.launch;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.main.MainActivity;

import com.m4399.biule.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start job: a new user goes from the launcher to the main screen and its jokes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StartJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void newUserReachesTheMainScreenWithTheServersJokes() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);

        // the recommended jokes tab asks the server for page 1 of type -6
        JsonObject first = AppDriver.serverResult("joke_tag/getPage?type=-6&page=1")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        AppDriver.waitForText(main, first.get("joke_char").getAsString());
        AppDriver.openEachTab(main, AppDriver.QUIET);
        // the jokes tab asks once whether a series is new, also when it logs in first
        assertEquals(1, StubServer.get().timesServed("joke_tag/index"));
    }
}
