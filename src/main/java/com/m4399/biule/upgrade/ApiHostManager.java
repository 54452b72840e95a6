/*
 * Chooses the API, CDN and static wap hosts for the framework's host-manager interface. Default
 * hosts come from StartupConfig's release mode and an environment string. changeApiHost rewrites a
 * URL from the default host to a fixed backup and records the switch, and getApiServerHost returns
 * the current host unless a System property overrides it. resetApiServerHost recomputes the
 * defaults. Type 1 selects the CDN host and types 3 and 4 select the API host. The singleton's
 * hosts and flags are shared state; the host getters and changeApiHost synchronize on the
 * instance.
 */
package com.m4399.biule.upgrade;

import android.text.TextUtils;

import com.m4399.biule.network.ApiEnvironment;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.swapper.interfaces.IServerHostManager;

/**
 * 对接口host进行管理
 */
@SuppressWarnings("deprecation")
public class ApiHostManager implements IServerHostManager {
    // cdn host 地址
    public static final String CDN_T1_PORT8089_URL = "http://mirror-one.test.example:8089/cn_cdn";
    public static final String CDN_T1_PORT8003_URL = "http://mirror-one.test.example:8003/cn_cdn";
    public static final String CDN_T2_URL = "http://mirror-two.test.example/cn_cdn";
    public static final String CDN_PUBLIC_URL = "http://files.app.example";
    public static final String CDN_SJ_URL = "http://files-backup.app.example";

    // wap 地址
    public static final String MOBI_T2_URL = "http://wap.test.example:8003/t2_a/";
    public static final String MOBI_TEST_URL = "http://wap.test.example:8003/test_a/";
    public static final String MOBI_OT_URL = "http://wap.test.example:8003/ot_a/";
    public static final String STATIC_WAP_URL = "http://wap.app.example/";

    // 分发测试地址
    public static final String DLS_TEST_URL_A = "https://gateway.test.example";
    public static final String DLS_TEST_URL_B = "https://gateway.test.example";
    public static final String DLS_TEST_URL_C = "https://gateway.test.example";

    // 正式分发地址
    public static final String API_PUBLIC_URL = "https://gateway.app.example";
    public static final String API_M_URL = "http://gateway-backup.app.example";

    /**
     * The instance is created on the first getInstance call, so its default hosts reflect the
     * configuration at that moment.
     */
    private static ApiHostManager sInstance;

    /**
     * Each flag is set once its host has been switched to the backup; nothing in this class sets
     * it back to false, not even resetApiServerHost.
     */
    private boolean cdnChangeToDefault = false;
    private boolean apiChangeToDefault = false;

    /**
     * These start at the defaults and change only through changeApiHost or resetApiServerHost.
     */
    private String apiHost;
    private String cdnHost;
    private ApiHostManager() {
        cdnHost = defaultCdnHost();
        apiHost = defaultApiHost();
    }

    public static ApiHostManager getInstance() {
        // Locking on the class makes concurrent first calls create a single instance.
        synchronized (ApiHostManager.class) {
            if (sInstance == null) {
                sInstance = new ApiHostManager();
            }
        }
        return sInstance;
    }

    @Override
    public synchronized String changeApiHost(String url, int type) {
        // The search string is the recomputed default, not the current host, so a URL already on
        // the backup comes back unchanged. For example, in release mode 2 with environment t2, a
        // type 3 URL starting with DLS_TEST_URL_A comes back starting with the API_M_URL value.
        // Any other type returns the URL untouched and sets no flag.
        switch (type) {
            case 1: { // cdn
                String cdnDefault = defaultCdnHost();
                // This literal has the same value as CDN_SJ_URL, which getApiServerHostStandby
                // also returns for type 1.
                cdnHost = "http://files-backup.app.example";
                url = url.replace(cdnDefault, cdnHost);
                cdnChangeToDefault = true;
                break;
            }
            case 3:
            case 4: {// api
                String apiDefault = defaultApiHost();
                apiHost = "http://gateway-backup.app.example";
                url = url.replace(apiDefault, apiHost);
                apiChangeToDefault = true;
                break;
            }
        }
        return url;
    }

    @Override
    public boolean isApiChanged(int type) {
        boolean changed = false;
        switch (type) {
            case 1: // cdn
                changed = cdnChangeToDefault;
                break;

            case 3:
            case 4:
                changed = apiChangeToDefault;
                break;
        }
        return changed;
    }

    @Override
    public boolean isCouldChangeApi(int type) {
        boolean changeable = false;
        // Only types 1, 3 and 4 can be switched, the same types that changeApiHost acts on.
        switch (type) {
            case 1: // cdn
            case 3:
            case 4:
                changeable = true;
                break;
            default:
                break;
        }
        return changeable;
    }

    @Override
    public boolean isDynamicApi(int type) {
        // The API host types, 3 and 4, are the dynamic ones.
        return type == 3 ||
                type == 4;
    }

    /**
     * 获取cdn默认的服务器地址
     *
     * @return 返回默认地址
     * ( 根据 online , ot 这样的环境回传 )
     */
    private synchronized static String defaultCdnHost() {
        // In release mode 2 the CDN host follows the HTTP_ENVIRONMENT value in ConfigStore, while
        // the API and wap defaults use StartupConfig.getDefaultEnv. A null or unknown environment,
        // or any other release mode, gives CDN_PUBLIC_URL.
        String cdnDefault = CDN_PUBLIC_URL;
        switch (StartupConfig.getInstance().getReleaseMode()) {
            case 1: {
                cdnDefault = CDN_PUBLIC_URL;
                break;
            }
            case 2: {
                String env = (String) ConfigStore.getConfig(SysConfigKey.HTTP_ENVIRONMENT);
                if ("t2".equals(env)) {
                    cdnDefault = CDN_T1_PORT8089_URL;
                } else if ("test".equals(env)) {
                    cdnDefault = CDN_T1_PORT8003_URL;
                } else if ("ot".equals(env)) {
                    cdnDefault = CDN_T2_URL;
                } else if ("online".equals(env)) {
                    cdnDefault = CDN_PUBLIC_URL; // 线上cdn地址
                } else {
                    cdnDefault = CDN_PUBLIC_URL;
                }
                break;
            }
        }
        return cdnDefault;
    }

    @Override
    public synchronized String getStaticWapApiServerHost() {
        // For a release mode other than 1 or 2 this returns an empty string, unlike the two
        // private defaults, which fall back to a public constant.
        String staticWapHost = "";
        switch (StartupConfig.getInstance().getReleaseMode()) {
            case 1: {
                staticWapHost = STATIC_WAP_URL;
                break;
            }
            case 2: {
                String env = StartupConfig.getInstance().getDefaultEnv();
                if ("t2".equals(env)) {
                    staticWapHost = MOBI_T2_URL;
                } else if ("test".equals(env)) {
                    staticWapHost = MOBI_TEST_URL;
                } else if ("ot".equals(env)) {
                    staticWapHost = MOBI_OT_URL;
                } else if ("online".equals(env)) {
                    staticWapHost = STATIC_WAP_URL;
                } else {
                    staticWapHost = STATIC_WAP_URL;
                }
                break;
            }
        }
        return staticWapHost;
    }

    /**
     * 获取api默认的服务器地址
     *
     * @return 分发地址
     */
    private synchronized static String defaultApiHost() {
        // In release mode 2, t2, test and ot map to the three gateway test constants in that
        // order; online or any other value gives API_PUBLIC_URL.
        String defaultApi = API_PUBLIC_URL;
        switch (StartupConfig.getInstance().getReleaseMode()) {
            case 1: {
                defaultApi = API_PUBLIC_URL;
                break;
            }
            case 2: {
                String env = StartupConfig.getInstance().getDefaultEnv();
                if ("t2".equals(env)) {
                    defaultApi = DLS_TEST_URL_A;
                } else if ("test".equals(env)) {
                    defaultApi = DLS_TEST_URL_B;
                } else if ("ot".equals(env)) {
                    defaultApi = DLS_TEST_URL_C;
                } else if ("online".equals(env)) {
                    defaultApi = API_PUBLIC_URL; // 线上地址
                } else {
                    defaultApi = API_PUBLIC_URL;
                }
                break;
            }
        }
        return defaultApi;
    }

    @Override
    public synchronized String getApiServerHost(int type) {
        // The app's host setting (ApiEnvironment.PROPERTY_HOST) points these hosts at it too.
        String settingHost = System.getProperty(ApiEnvironment.PROPERTY_HOST);
        // A non-empty override wins for every type except 5, which always gets an empty string. An
        // unlisted type such as 2 falls through to the current CDN host.
        if (!TextUtils.isEmpty(settingHost) && type != 5) {
            return settingHost;
        }
        String host = cdnHost;
        switch (type) {
            case 1: // cdn
                host = cdnHost;
                break;
            case 3:
            case 4:
                host = apiHost;
                break;
            case 5:
                host = "";
                break;
        }
        return host;
    }

    /**
     * 备用的 host 地址
     */

    @Override
    public synchronized String getApiServerHostStandby(int type) {
        String settingHost = System.getProperty(ApiEnvironment.PROPERTY_HOST);
        if (!TextUtils.isEmpty(settingHost) && type != 5) {
            return settingHost;
        }
        // The standby hosts are fixed constants that changeApiHost and resetApiServerHost never
        // alter; type 5 and the property override behave as in getApiServerHost.
        String host = CDN_SJ_URL;
        switch (type) {
            case 1: // cdn
                host = CDN_SJ_URL;
                break;
            case 3:
            case 4:
                host = API_M_URL;
                break;
            case 5:
                host = "";
                break;
        }
        return host;

    }

    @Override
    public void resetApiServerHost() {
        // Recomputes both hosts from the current configuration. This undoes changeApiHost but
        // leaves the changed flags set.
        cdnHost = defaultCdnHost();
        apiHost = defaultApiHost();
    }
}
