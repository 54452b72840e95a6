/*
 * Binds one MessageItem to a MessageItemView and reacts to its clicks. onBindItem sets text, photo
 * and "go" visibility from the item's has* checks. onItemClick does nothing without a target URL.
 * Otherwise it logs two analytics events and then opens the URL or, for an APK link, asks the view
 * for an install dialog worded by network type. Confirming that dialog comes back through
 * onInstallClick, which hands the same URL to the view for installation.
 */
package com.m4399.biule.module.app.assistant.message;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.network.NetworkType;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class MessageItemPresenter
        extends ItemPresenter<MessageItemView, MessageItem>
        implements MessageItemPresentable {
    @Override
    protected void onBindItem(MessageItemView view, MessageItem item) {
        final boolean hasContent = item.hasContent();
        view.bindTextVisible(hasContent);
        // bindText only runs when there is content, so the view never gets a null or empty string
        // to split.
        if (hasContent) {
            view.bindText(item.getContent());
        }
        // The image is always bound and then hidden separately when the item has no photo, so
        // image loading does not depend on visibility.
        view.bindPhoto(item.getPhotoName(), item.getPhotoSuffix(), item.isGif());
        view.bindPhotoVisible(item.hasPhoto());
        view.bindGoVisible(item.hasTargetUrl());
    }

    @Override
    public void onItemClick() {
        final MessageItem item = getLegacyItem();
        if (!item.hasTargetUrl()) {
            return;
        }
        UmengAnalytics.onEventParameter("action_assistant_message", "title", item.getTitle());
        UmengAnalytics.onEventParameter("action_assistant", "feature", "消息");
        if (item.isApk()) {
            // Reads the latest network state posted to the main bus, so the dialog can say whether
            // the download would go over Wi-Fi.
            final NetworkType networkType = Buses.getStickyFromMainBus(NetworkType.class);
            getView().showInstallDialog(networkType.isWifi());
        } else {
            final String url = item.getTargetUrl();
            getView().startUrl(url);
        }
    }

    @Override
    public void onInstallClick() {
        getView().installApk(getLegacyItem().getTargetUrl());
    }
}
