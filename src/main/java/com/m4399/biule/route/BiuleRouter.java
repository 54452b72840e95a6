/*
 * Adds slide-left animations and image shortcuts on top of Router. Each shortcut builds either a
 * system Intent or a registered route with extras. It then hands that to the inherited open along
 * with a RouterConfig.RequestCode value, so the starter's result callback can tell gallery, camera
 * and crop results apart.
 */
package com.m4399.biule.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.m4399.biule.R;
import com.m4399.biule.util.FileHelper;

import java.io.File;

public class BiuleRouter extends Router implements BiuleRouterInterface {

    public BiuleRouter() {
    }

    public BiuleRouter(Context context) {
        super(context);
    }

    public BiuleRouter(Context context, Blockable blockable) {
        super(context, blockable);
    }

    @Override
    public int getEnterAnim() {
        return R.anim.m4399_push_left_in;
    }

    @Override
    public int getExitAnim() {
        return R.anim.m4399_push_left_out;
    }

    @Override
    public void openGallery(ActivityStarter starter) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        open(intent, RouterConfig.RequestCode.GALLERY, starter);
    }

    @Override
    public Uri openCamera(ActivityStarter starter) {
        File photo = FileHelper.createImageFile();
        Uri fileUri = Uri.fromFile(photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.putExtra("android.intent.extra.screenOrientation", true);
        open(intent, RouterConfig.RequestCode.CAMERA, starter);
        return fileUri;
    }

    @Override
    public void openImageCrop(Uri uri, ActivityStarter starter) {
        Bundle args = new Bundle();
        args.putParcelable("com.m4399.biule.extra.URI", uri);
        open(RouterConfig.Route.IMAGE_CROP, RouterConfig.RequestCode.IMAGE_CROP, args, starter);
    }
}
