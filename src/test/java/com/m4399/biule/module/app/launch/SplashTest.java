/*
 * Checks the second start of the app. After a first start as a new user, it polls the preferences
 * until the saved launch ad photo path points at an existing file, then launches again. On that
 * second launch the first fragment must be a SplashFragment whose photo is scaled FIT_XY, and the
 * ad count must read 1. The launcher must then go on to MainActivity.
 */
package com.m4399.biule.module.app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.launch.splash.SplashAd;
import com.m4399.biule.module.app.launch.splash.SplashFragment;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.util.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A later start: the splash with the server's launch ad, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SplashTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void laterStartShowsTheServersLaunchAdThenTheMainScreen() {
        AppDriver.startAsNewUser(AppDriver.QUIET);
        // the first start's login brings the launch ad, whose photo is kept for the next start
        final PreferenceHelper prefs = PreferenceHelper.getInstance();
        // The path is read again on each poll, so the wait ends only when the preference is set
        // and the file it names exists.
        AppDriver.waitUntil("the launch ad's photo saved", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return FileUtils.exists(prefs.getString(SplashAd.KEY_AD_PHOTO_FILEPATH));
            }
        });

        LaunchActivity again = AppDriver.launch();
        // Fragment 0 is checked directly after launch, before anything has moved the launcher past
        // its splash.
        assertTrue(again.getSupportFragmentManager().getFragments().get(0) instanceof SplashFragment);
        ImageView photo = (ImageView) again.findViewById(R.id.photo);
        assertEquals("the ad, stretched over the splash", ImageView.ScaleType.FIT_XY, photo.getScaleType());
        // The count is read right after the second launch, while the splash is still up.
        assertEquals(1, prefs.getInt(SplashAd.KEY_AD_TIMES));
        AppDriver.waitForStart(again, MainActivity.class);
    }
}
