/*
 * No-op IWxCallback that ignores success, error and progress, for IM calls whose outcome is not
 * needed.
 */
package com.m4399.biule.thirdparty.openim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class EmptyImCallback implements IWxCallback {
    @Override
    public void onSuccess(Object... objects) {
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onProgress(int i) {
    }
}
