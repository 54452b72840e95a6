/*
 * Exposes one JavaScript-callable method under the name jokeInterface, letting a web page pass an
 * image URL to ImageViewer.showImage.
 */
package com.m4399.biule.module.joke;

import android.webkit.JavascriptInterface;

import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.web.JsBridge;

public class JokeJsBridge extends JsBridge<Void> {
    public JokeJsBridge() {
        setName("jokeInterface");
    }

    @JavascriptInterface
    public void viewPhoto(String imageUrl) {
        ImageViewer.showImage(imageUrl);
    }
}
