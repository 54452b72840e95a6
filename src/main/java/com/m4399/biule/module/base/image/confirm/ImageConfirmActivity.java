/*
 * Hosts one ImageConfirmFragment and builds it from the Uri stored under EXTRA_URI in the
 * launching intent. The static start methods put that Uri into the intent through Doorbell and
 * launch for a result with the given request code. open uses request code 3.
 */
package com.m4399.biule.module.base.image.confirm;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class ImageConfirmActivity extends SingleFragmentActivity {

    {
        // Instance initializer: sets the screen name before any constructor body runs.
        initName("screen.image.confirm");
    }

    @Override
    public Fragment onCreateFragment() {
        return ImageConfirmFragment.newInstance((Uri) getIntent().getParcelableExtra(ImageConfirmFragment.EXTRA_URI));
    }

    public static void open(Starter starter, Uri uri) {
        start(starter, uri, 3);
    }

    public static void start(Starter starter, String uri, int requestCode) {
        // The string form is parsed into a Uri and passed to the Uri overload.
        start(starter, Uri.parse(uri), requestCode);
    }

    public static void start(Starter starter, Uri uri, int requestCode) {
        Doorbell.with(starter)
                .start(ImageConfirmActivity.class)
                .extra(ImageConfirmFragment.EXTRA_URI, uri)
                .requestCode(requestCode)
                .ring();
    }
}
