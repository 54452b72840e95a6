package com.m4399.biule.module.base.image.crop;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * The activity to show the image crop interface.
 */
public class ImageCropActivity extends SingleFragmentActivity {
    public ImageCropActivity() {
        initName("screen.image.crop");
    }

    @Override
    public Fragment onCreateFragment() {
        return new ImageCropFragment();
    }

    /**
     * Show the activity.
     *
     * @param uri The uri of the image.
     */
    public static void start(Uri uri, Starter starter) {
        // Request code 4 is what the calling screen sees in its result callback; the fragment
        // reads the image uri back through EXTRA_URI.
        Doorbell.with(starter).start(ImageCropActivity.class)
                .extra(ImageCropFragment.EXTRA_URI, uri)
                .requestCode(4)
                .ring();
    }
}
