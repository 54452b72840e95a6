/*
 * Turns Umeng share callbacks into short toasts: success, failure and cancel each show their own
 * string resource, and start shows nothing.
 */
package com.m4399.biule.thirdparty;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.network.NetworkMonitor;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareResultListener implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {}

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Biule.showShortToast(R.string.share_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The failure toast's argument is the http_code_0 string when NetworkMonitor reports no
        // network, and otherwise the throwable's message, which can be null.
        String message = throwable.getMessage();
        Biule.showShortToast(
                R.string.share_failure,
                NetworkMonitor.getNetworkType().isNone()
                        ? Biule.getStringResource(R.string.http_code_0)
                        : message
        );
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Biule.showShortToast(R.string.cancel_share);
    }
}
