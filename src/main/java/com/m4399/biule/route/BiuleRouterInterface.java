package com.m4399.biule.route;

import android.net.Uri;

/**
 * Biule 类的 {@link RouterInterface}。增加了一些 Biule 本身定义的扩展方法。
 * <p/>
 */
public interface BiuleRouterInterface extends RouterInterface {
    /**
     * 打开相册，详见 {@link android.provider.MediaStore.Images.Media#EXTERNAL_CONTENT_URI}。
     *
     * @param starter 启动者。
     * @see ActivityStarter
     */
    void openGallery(ActivityStarter starter);

    /**
     * 打开相机，详见 {@link android.provider.MediaStore#ACTION_IMAGE_CAPTURE}。
     *
     * @param starter 启动者。
     * @see ActivityStarter
     */
    Uri openCamera(ActivityStarter starter);

    /**
     * 进入照片裁剪
     */
    void openImageCrop(Uri uri, ActivityStarter starter);
}
