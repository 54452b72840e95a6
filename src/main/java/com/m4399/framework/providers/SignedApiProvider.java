/*
 * Adds a sign parameter to each request. Subclasses fill string parameters through fillParams.
 * buildParams then copies the non-empty ones in key order and concatenates their values for
 * computeSign.
 */
package com.m4399.framework.providers;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.m4399.framework.helpers.AppNativeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 签名 ApiProvider
 */
public abstract class SignedApiProvider extends ApiProvider {

    /**
     * 计算签名
     * @param value 按参数名排序后拼接的参数值
     * @return
     */
    protected String computeSign(String value){
        return AppNativeHelper.getServerApi(value);
    }

    @Override
    protected void buildParams(String url, ArrayMap<String, Object> params) {
        ArrayMap<String, String> tmp = new ArrayMap<>();
        fillParams(url,tmp);
        List<String> keyList = new ArrayList<>(tmp.keySet());
        // Sorting by key makes the signed string independent of insertion order: b=2 and a=1 sign
        // as 12. Empty or null values are neither sent nor signed.
        Collections.sort(keyList);
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<keyList.size();i++){
            String key = keyList.get(i);
            String value = tmp.get(key);
            if(!TextUtils.isEmpty(value)){
                params.put(key, value);
                sb.append(value);
            }
        }
        String sign = computeSign(sb.toString());
        // Any sign key supplied by fillParams is overwritten here.
        params.put("sign",sign);
    }

    /**
     * 组装请求的参数
     *
     * @param url    请求的地址
     * @param params 组装的参数
     */
    protected abstract void fillParams(String url,ArrayMap<String, String> params);
}
