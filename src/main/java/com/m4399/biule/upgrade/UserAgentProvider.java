/*
 * Builds the HTTP request headers for the framework. The user-agent strings are empty. Each call
 * builds a fresh map holding the login token and code, the device ids, and the MAC and Android ids
 * read from ConfigStore. In release mode 2 it also sends the package name and the current
 * environment.
 */
package com.m4399.biule.upgrade;

import android.support.v4.util.ArrayMap;

import com.m4399.framework.BaseApplication;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.manager.udid.UdidManager;
import com.m4399.framework.swapper.interfaces.IHttpUserAgent;

public class UserAgentProvider implements IHttpUserAgent {

    @Override
    public String getHttpRequestAgent() {
        return "";
    }

    @Override
    public String getDownloadRequestAgent() {
        return "";
    }

    @Override
    public ArrayMap<String, String> getHttpRequestHeader() {
        // A new map per call means the header values reflect ConfigStore at request time.
        ArrayMap<String, String> header = new ArrayMap<String, String>();
        String authToken = (String) ConfigStore.getConfig(SysConfigKey.AUTH_LOGIN_TOKEN);
        String authCode = (String) ConfigStore.getConfig(SysConfigKey.AUTH_LOGIN_CODE);
        header.put("mauth", authToken);
        header.put("mauthcode", authCode);

        String udid = UdidManager.getInstance().getUdid();
        String deviceId = (String) ConfigStore.getConfig(SysConfigKey.UNIQUEID);
        header.put("mudid", udid);
        header.put("mdeviceId", deviceId);
        header.put("mac", (String) ConfigStore.getConfig(SysConfigKey.MAC_ADDRESS));
        header.put("android_id", (String) ConfigStore.getConfig(SysConfigKey.ANDROID_ID));
        // 把当前的包名和 env 传递给服务端
        if (BaseApplication.getApplication().getStartupConfig().getReleaseMode() == 2) {// 测试包才传
            String env = (String) ConfigStore.getConfig(SysConfigKey.HTTP_ENVIRONMENT);
            // The value joins the package name and the HTTP_ENVIRONMENT value with a slash; for
            // example, package "a.b" in environment "t2" gives "a.b/t2".
            header.put("current-env", BaseApplication.getApplication().getPackageName() + "/" + env);
        }
        return header;
    }
}
