/*
 * Handles activity results of a two-step image flow. A result for the confirm request code opens
 * the image confirmation screen with the returned image uri, and a result for the gallery request
 * code hands the file path extra to the presenter. Results other than RESULT_OK are ignored.
 */
package com.m4399.biule.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.m4399.biule.module.base.image.confirm.ImageConfirmActivity;
import com.wujilin.doorbell.Starter;

public class GalleryResultHandler {
    private Starter starter;
    private int confirmRequestCode;
    private int galleryRequestCode;

    private GalleryContract.Presenter presenter;

    private GalleryResultHandler(int galleryRequestCode, int confirmRequestCode, Starter starter) {
        this.galleryRequestCode = galleryRequestCode;
        this.confirmRequestCode = confirmRequestCode;
        this.starter = starter;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == confirmRequestCode) {
            // The confirmation screen gets the gallery request code, which is the code the
            // presenter branch below matches.
            ImageConfirmActivity.start(starter, getImageUri(intent), galleryRequestCode);
        } else if (requestCode == galleryRequestCode && presenter != null) {
            // If no presenter is set, a gallery result is dropped.
            presenter.onGalleryResult(requestCode, intent.getStringExtra("com.m4399.biule.extra.FILEPATH"));
        }
    }

    public static Uri getImageUri(Intent intent) {
        return intent == null ? null : intent.getData();
    }

    /**
     * 设置展示器
     */
    public void setPresenter(GalleryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 创建一个图片选择结果处理器
     *
     * @param starter                Fragment或者Activity
     * @param confirmRequestCode     确认请求码
     * @param galleryImportRequestCode 图片选择请求码
     */
    public static GalleryResultHandler create(Starter starter, int confirmRequestCode, int galleryImportRequestCode) {
        // The factory takes the confirm code before the gallery code, the reverse of the
        // constructor's order.
        return new GalleryResultHandler(galleryImportRequestCode, confirmRequestCode, starter);
    }
}
