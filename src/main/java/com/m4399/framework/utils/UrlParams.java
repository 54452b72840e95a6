/*
 * Reads query parameters from URL strings, appends parameters and spots GIF URLs; appendQuery
 * relies on getUrlParams to choose its separator.
 */
package com.m4399.framework.utils;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;

public class UrlParams {

    /**
     * 将参数转成Map
     *
     * @param path http://host.example/xx?param1=p1&param2=p2
     */
    public static ArrayMap<String, String> parseQueryParams(String path) {

        // Parses the text after the first '#' when there is one, else after the first '?'; with
        // neither, indexOf gives -1 and the whole path is parsed. For example, "h/x?a=1&b=%20&c"
        // gives {a=1, b=" "}: c has no value and is dropped, and only values are decoded.
        String query = path.contains("#")
            ? path.substring(path.indexOf('#') + 1)
            : path.substring(path.indexOf('?') + 1);
        String[] pairs = query.split("&");
        if (pairs == null) {
            return null;
        }
        ArrayMap<String, String> pathParams = new ArrayMap<>();
        for (String pair : pairs) {
            String[] params = pair.split("=");
            if (params.length > 1) {
                pathParams.put(params[0], Uri.decode(params[1]));
            }
        }
        return pathParams;
    }

    /**
     * 解析URL中的参数，并组合为Map对象返回
     *
     * @param url 网络地址
     * @return Map
     */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new ArrayMap<>();
        // An empty or malformed url yields an empty map; exceptions are printed, not thrown.
        try {
            if (!TextUtils.isEmpty(url)) {
                URL urlInfo = new URL(url);
                try {
                    params = parseQuery(urlInfo);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * extract params from an url, U+003F
     *
     * @param u URL Info, with params
     * @return Map
     * @throws UnsupportedEncodingException
     */
    public static Map<String, String> parseQuery(URL u)
            throws UnsupportedEncodingException {

        Map<String, String> paramsMap = new ArrayMap<>();
        String query = u.getQuery();

        if (!TextUtils.isEmpty(query)) {
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                // URL.getQuery excludes the fragment. Keys and values are URL-decoded as UTF-8, so
                // '+' becomes a space. A pair without '=' maps to an empty value, and a repeated
                // key keeps its last value.
                int index = pair.indexOf("=");
                paramsMap.put(URLDecoder.decode(index < 0 ? pair : pair.substring(0, index), "UTF-8"),
                              URLDecoder.decode(index < 0 ? "" : pair.substring(index + 1), "UTF-8"));
            }
        }
        return paramsMap;
    }

    /**
     * 向Url追加参数
     */
    public static String appendQuery(String baseUrl, String args) {
        String url = null;
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        StringBuilder newUrl = new StringBuilder(baseUrl);

        Map<String, String> params = getUrlParams(baseUrl);
        if (params != null && params.size() > 0) {
            newUrl.append("&").append(args);
        } else {
            newUrl.append("?").append(args);
        }
        url = newUrl.toString();
        return url;
    }

    /**
     * 判断当前的图片是否是gif图片
     */
    public static boolean isGifUrl(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return false;
        }
        // This is a case-sensitive suffix test on the whole string, so ".GIF" or "a.gif?x=1"
        // returns false.
        return imgUrl.endsWith(".gif");
    }
}
