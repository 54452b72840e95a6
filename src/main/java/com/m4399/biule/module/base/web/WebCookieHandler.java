/*
 * Lets java.net HTTP code share cookies with the web view by reading from and writing to the
 * WebView CookieManager. get supplies the stored cookies for a URL as one Cookie request header.
 * put copies every Set-Cookie or Set-Cookie2 response value into the same store, so a session set
 * by either side reaches the other.
 */
package com.m4399.biule.module.base.web;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.m4399.biule.app.Biule;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebCookieHandler extends CookieHandler {
    private CookieManager cookieManager;

    public WebCookieHandler() {
        CookieSyncManager.createInstance(Biule.getContext());
        cookieManager = CookieManager.getInstance();
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        CookieSyncManager.createInstance(Biule.getContext()).sync();
        final String url = uri.toString();
        String cookies = cookieManager.getCookie(url);
        // When nothing is stored, the Cookie header is still returned, carrying an empty string.
        if (cookies == null) {
            cookies = "";
        }
        final Map<String, List<String>> decoration = new HashMap<>();
        decoration.put("Cookie", Arrays.asList(cookies));
        return decoration;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if (uri == null || responseHeaders == null) return;
        final String url = uri.toString();
        CookieSyncManager.createInstance(Biule.getContext()).sync();
        for (String headerKey : responseHeaders.keySet()) {
            // A null header key cannot be compared by name, so it is skipped.
            if (headerKey == null) continue;
            // Header names are matched ignoring case, and each value of a matching header is
            // stored separately against the response URL.
            if (headerKey.equalsIgnoreCase("Set-Cookie2")
                    || headerKey.equalsIgnoreCase("Set-Cookie")) {
                for (String headerValue : responseHeaders.get(headerKey)) {
                    cookieManager.setCookie(url, headerValue);
                }
            }
        }
    }
}
