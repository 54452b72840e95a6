/*
 * Partial auth callback: failure and cancellation get a short toast, and the remaining
 * UMAuthListener callbacks are left for subclasses.
 */
package com.m4399.biule.thirdparty;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方授权回调：子类只需处理授权成功，失败和取消时默认提示用户。
 */
public abstract class ShareListener implements UMAuthListener {

    /**
     * 授权失败，提示失败原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // A null throwable becomes an empty reason, so the template is still filled in.
        Biule.showShortToast(R.string.third_auth_failure_template, t == null ? "" : t.getMessage());
    }

    /**
     * 取消授权，提示已取消
     */
    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Biule.showShortToast(R.string.third_auth_cancel);
    }
}
