/*
 * Parses the ppk_list of a JSON object and picks the entry whose type matches the device GPU type
 * from the config store. If that entry is missing or has no URL, it falls back to a type 0 entry
 * that has one. The chosen entry's url, md5_file and size fill the getters. When nothing is
 * chosen, support() returns false and those fields keep their previous values.
 */
package com.m4399.download;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.m4399.framework.models.JsonModel;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.utils.JsonUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class PPKModel extends JsonModel implements Serializable {

    private String mDownloadUrl = "";
    private String mDownloadMD5 = "";
    private long mDownloadSize = 0;

    private boolean mIsGpuSuport;


    @Override
    public void parse(JSONObject jsonObject) {
        // 获取ppk列表
        mIsGpuSuport = true;
        JSONObject mDefaultJSONObject = null;
        ArrayMap<String, JSONObject> mListMap = new ArrayMap<String, JSONObject>();
        JSONArray jSONArray = JsonUtils.getJsonArray("ppk_list", jsonObject);

        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject tempJSONObject = JsonUtils.getJsonObjectAt(i, jSONArray);
            int type = JsonUtils.getInt("type", tempJSONObject);
            // 判断默认类型
            if (type == 0 && !TextUtils.isEmpty(JsonUtils.getString("url", tempJSONObject))) {
                mDefaultJSONObject = tempJSONObject;
            }
            // Entries are keyed by their type as text, so a later entry of the same type replaces
            // an earlier one.
            mListMap.put(String.valueOf(type), tempJSONObject);
        }
        // 根据gpu类型获取ppk
        JSONObject mJSONObject = mListMap.get(String.valueOf((Integer) ConfigStore.getConfig(SysConfigKey.GPU_TYPE)));
        // A GPU entry with an empty URL is treated like a missing one, and the fallback is used.
        if (TextUtils.isEmpty(JsonUtils.getString("url", mJSONObject))) {
            mJSONObject = mDefaultJSONObject;
        }
        // 获取ppk失败，标记为不支持
        if (mJSONObject == null) {
            mIsGpuSuport = false;
            for (String type : mListMap.keySet()) {
                JSONObject tempJSONObject = mListMap.get(type);
                if (!TextUtils.isEmpty(JsonUtils.getString("url", tempJSONObject))) {
                    break;
                }
            }
        } else {
            mDownloadUrl = JsonUtils.getString("url", mJSONObject);
            mDownloadMD5 = JsonUtils.getString("md5_file", mJSONObject);
            mDownloadSize = JsonUtils.getLong("size", mJSONObject);
        }
    }

    /**
     * Always reports non-empty, and clear leaves the parsed values as they are.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void clear() {

    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getDownloadMd5() {
        return mDownloadMD5;
    }

    public long getDownloadSize() {
        return mDownloadSize;
    }

    public boolean support() {
        return mIsGpuSuport;
    }
}
