/*
 * Opens the camera or gallery through the public router and, once an image Uri is known, posts it
 * as an ImageChooserEvent on the main bus and dismisses the view. mUri is shared by openCamera,
 * onActivityResult and postEvent. A result other than RESULT_OK dismisses the view without
 * posting. Posting happens from onActivityResult when the presenter is reattached, or from a
 * first-time onStart if a Uri is already set.
 */
package com.m4399.biule.module.base.image.chooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.m4399.biule.app.BasePresenter;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.route.RouterManager;

public class ImageChooserPresenter extends BasePresenter<ImageChooserViewInterface> {
    private Uri mUri;

    public void openCamera() {
        // Keeps the camera's target Uri; onActivityResult replaces it only when the result Intent
        // carries a data Uri.
        mUri = RouterManager.getPublicRouter().openCamera(this);
    }

    public void openGallery() {
        RouterManager.getPublicRouter().openGallery(this);
    }

    @Override
    public void onStart() {
        // A reattached presenter posts from onActivityResult instead.
        if (isReattach()) {
            return;
        }

        postEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            getView().dismiss();
            return;
        }

        // Request codes 1 and 2 both take the Uri from the result Intent only when it carries one,
        // so a result without data keeps the Uri saved by openCamera.
        switch (requestCode) {
            case 1:
            case 2:
                if (data != null && data.getData() != null) {
                    mUri = data.getData();
                }
                break;
            default:
                break;
        }

        if (isReattach()) {
            postEvent();
        }
    }

    private void postEvent() {
        // With no Uri nothing is posted and the view stays open.
        if (mUri != null) {
            ImageChooserEvent event = new ImageChooserEvent(mUri);
            BusManager.postMain(event);
            getView().dismiss();
        }
    }
}
