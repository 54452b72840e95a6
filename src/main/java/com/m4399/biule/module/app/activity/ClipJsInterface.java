/*
 * JavaScript bridge exposed as clipInterface that lets the page copy text to the clipboard under a
 * fixed label.
 */
package com.m4399.biule.module.app.activity;

import android.webkit.JavascriptInterface;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.web.JsBridge;
import com.m4399.biule.util.Clipboard;

public class ClipJsInterface extends JsBridge<Void> {
    public ClipJsInterface() {
        setName("clipInterface");
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void copyString(String originContent) {
        Clipboard.copyText("\u590d\u5236", originContent);
        Biule.showShortToast(R.string.copied);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void copyUrl(String originContent) {
        // Copies as a link and, unlike copyString, shows no toast.
        Clipboard.copyLink("\u590d\u5236", originContent);
    }
}
