package com.m4399.biule.module.app.assistant.message;

import com.m4399.biule.module.base.recycler.ItemView;

/**
 * 消息 ViewInterface
 */
public interface MessageItemView extends ItemView {
    /**
     * 绑定文字。
     *
     * @param text 文字。
     */
    void bindText(String text);

    /**
     * 绑定图片。
     *
     * @param photoName   图片名称。
     * @param photoSuffix 图片后缀名。
     * @param isGif       是否是 GIF。
     */
    void bindPhoto(String photoName, String photoSuffix, boolean isGif);

    /**
     * 绑定文本是否可见。
     *
     * @param visible 否可见。
     */
    void bindTextVisible(boolean visible);

    /**
     * 绑定图片是否可见。
     *
     * @param visible 图片是否可见。
     */
    void bindPhotoVisible(boolean visible);

    /**
     * 绑定“前往”部分是否可见。
     *
     * @param visible 前往”部分是否可见。
     */
    void bindGoVisible(boolean visible);

    /**
     * 显示安装弹框。
     *
     * @param wifi 是否是 WI-FI 网络状态。
     */
    void showInstallDialog(boolean wifi);

    /**
     * 安装应用。
     *
     * @param url 应用下载地址。
     */
    void installApk(String url);
}
