/*
 * POSTs device identifiers to the server to get a redemption code. fillParams sends the device id,
 * MAC address and Android id, taken from the application context. onResultReceived keeps the
 * "code" field for getZCoinCode.
 */
package com.m4399.biule.module.app.activity.zcoin;

import android.content.Context;

import com.google.gson.JsonObject;
import com.m4399.biule.app.Biule;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.DeviceUtils;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class ZCoinCodeRequest extends JsonApi {
    private String code;

    @Override
    public String getPath() {
        return "huodong/getYizheCode";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        Context context = Biule.getContext();
        String deviceId = DeviceUtils.getDeviceId(context);
        String mac = DeviceUtils.getMacAddress(context);
        String androidId = DeviceUtils.getAndroidId(context);

        params.put("device_id", deviceId);
        params.put("mac", mac);
        params.put("android_id", androidId);
    }

    @Override
    public void onResultReceived(JsonObject response) {
        code = JsonUtils.getString(response, "code");
    }

    /**
     * Returns null until a response has been received.
     */
    public String getZCoinCode() {
        return code;
    }
}
