/*
 * Single-fragment screen that shows the picture joke list by hosting a PictureFragment. Other code
 * opens it through the static start method, which launches this activity from whatever Starter is
 * supplied.
 */
package com.m4399.biule.module.joke.picture;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class PictureActivity extends SingleFragmentActivity {
    public PictureActivity() {
        initName("screen.joke.picture");
    }
    @Override
    public Fragment onCreateFragment() {
        return new PictureFragment();
    }
    
    /**
     * Builds and fires the launch from the given Starter; no extras are attached, so the list
     * screen needs no input.
     */
    public static void start(Starter starter) {
        Doorbell.with(starter).start(PictureActivity.class).ring();
    }
}
