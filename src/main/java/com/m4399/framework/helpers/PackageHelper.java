/*
 * Wraps PackageManager queries on the application context for installed packages and APK files:
 * install checks, listing non-system packages, APK locations, signature digests, icons, labels and
 * version data, plus uninstall and launch intents. Most queries catch their lookup failures and
 * return a fallback instead of throwing. The fallback differs by method, being false, null, an
 * empty string or 0, as noted per method.
 */
package com.m4399.framework.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.m4399.framework.BaseApplication;
import com.m4399.framework.rxbus.RxBus;
import com.m4399.framework.utils.BitmapUtils;

import java.io.File;
import java.util.List;

/**
 * app安装、包名、应用信息相关工具类
 *
 */
public class PackageHelper {
    /**
     * 判断应用程序是否已经安装
     *
     * @param packageName 包名
     * @return 是否已安装
     */
    public static boolean isInstalled(String packageName) {
        // An empty name short-circuits to false before the lookup; a missing package throws
        // NameNotFoundException, which the catch turns into false.
        try {
            PackageManager packageManager = BaseApplication.getApplication().getPackageManager();
            return !TextUtils.isEmpty(packageName) && packageManager.getPackageInfo(packageName, 0) != null;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 获取设备已经安装的非系统预装App的包名列表
     *
     * @return 已经安装的App包名列表
     */
    public static ArrayMap<String, PackageInfo> getNonSystemPackages() {
        PackageManager pm = BaseApplication.getApplication().getPackageManager();
        String hostPackageName = BaseApplication.getApplication().getPackageName();
        ArrayMap<String, PackageInfo> arrayMap = new ArrayMap<>();

        try {
            // GET_SIGNATURES makes each returned PackageInfo carry signatures, so entries can be
            // passed straight to getSignatureMd5(PackageInfo).
            List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);

            for (PackageInfo info : packages) {
                // A zero FLAG_SYSTEM bit keeps only packages not installed as part of the system
                // image; updated system apps still carry the flag and are dropped.
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

                    // 排除自身包名
                    boolean isPlugin = !hostPackageName.equals(info.packageName);
                    if (isPlugin) {
                        arrayMap.put(info.packageName, info);
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the scan and returns whatever entries were collected so far,
            // keyed by package name.
            e.printStackTrace();
        }

        return arrayMap;
    }

    /**
     * 判断apk文件是否存在
     *
     * @param apkPath apk文件路径
     * @return 文件是否存在，true代表存在
     */
    public static boolean hasArchiveInfo(String apkPath) {
        // Existence is judged by whether PackageManager can parse the archive, so a file that is
        // present but unparsable also yields false.
        boolean exists = true;
        try {
            if (BaseApplication.getApplication().getPackageManager().getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES) == null) {
                exists = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            exists = false;
        }

        return exists;
    }

    /**
     * 获取已安装App的apk文件
     *
     * @param packageName 包名
     * @return apk文件
     */
    public static File getInstalledApkFile(String packageName) {
        try {
            // NameNotFoundException gives null, and getApkFile can also return null for a package
            // that is found.
            return getApkFile(BaseApplication.getApplication().getPackageManager().getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取已安装App的apk文件
     *
     * @param info {@link ApplicationInfo}
     * @return apk文件
     */
    public static File getApkFile(ApplicationInfo info) {
        if (info != null) {
            String sourceDir = info.sourceDir;
            File apkFile = new File(sourceDir);
            // Only an existing regular file under a "/data/app/" path qualifies, so an app whose
            // sourceDir is for example "/system/app/Foo/Foo.apk" returns null.
            if (apkFile.exists() && apkFile.isFile() && apkFile.getPath().contains("/data/app/")) {
                return apkFile;
            }
        }
        return null;
    }

    /**
     * 获取已安装App的签名Md5值
     *
     * @param packageName 包名
     * @return 签名Md5值
     */
    public static String getSignatureMd5(String packageName) {
        try {
            // An unknown package returns an empty string, while getSignatureMd5(PackageInfo)
            // returns null when signatures are absent, so callers must handle both.
            PackageInfo packageInfo = BaseApplication.getApplication().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return getSignatureMd5(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取已安装App的签名Md5值
     *
     * @param info {@link PackageInfo}
     * @return 签名Md5值
     */
    public static String getSignatureMd5(PackageInfo info) {
        String signatureMd5Str = null;
        if (info != null) {
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                try {
                    // Only the first signature is digested, from its hex character form via
                    // toCharsString; if the native method cannot be linked, the
                    // UnsatisfiedLinkError yields an empty string.
                    signatureMd5Str = AppNativeHelper.getMd5(signatures[0].toCharsString());
                } catch (UnsatisfiedLinkError e) {
                    signatureMd5Str = "";
                    e.printStackTrace();
                }
            }
        }
        return signatureMd5Str;
    }

    /**
     * 获取App图标
     *
     * @param packageName 包名
     * @return App图标
     */
    public static Drawable getAppIcon(String packageName) {
        Drawable drawable = null;
        try {
            PackageManager pm = BaseApplication.getApplication().getPackageManager();
            // Any failure leaves the icon null, which getAppIconBitmap passes through as a null
            // bitmap.
            if (pm != null) {
                drawable = pm.getApplicationIcon(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 获取App图标的Bitmap对象
     *
     * @param packageName 包名
     * @return App图标的Bitmap对象
     */
    public static Bitmap getAppIconBitmap(String packageName) {
        Drawable drawable = getAppIcon(packageName);
        if (drawable != null) {
            return BitmapUtils.drawableToBitmap(drawable);
        }
        return null;
    }

    /**
     * 获取应用名称
     *
     * @param packageName apk包名
     * @return 应用名称
     */
    public static String getAppLabel(String packageName) {
        String appLabel = "";

        PackageManager pm = BaseApplication.getApplication().getPackageManager();

        try {
            // The label stays an empty string when the package is missing or the lookup fails.
            ApplicationInfo ai = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            appLabel = pm.getApplicationLabel(ai).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return appLabel;
    }

    /**
     * 获取apk文件的版本名称
     *
     * @param apkPath apk文件路径
     * @return 版本名
     */
    public static String getArchiveVersionName(String apkPath) {
        String versionName = "";
        try {
            PackageInfo info = BaseApplication.getApplication().getPackageManager().
                    getPackageArchiveInfo(apkPath, 0);
            // If the archive cannot be parsed the result stays an empty string; a parsed archive
            // without a version name returns that null value.
            if (info != null) {
                versionName = info.versionName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return versionName;
    }

    /**
     * 获取apk文件的版本号
     *
     * @param apkPath apk文件路径
     * @return 版本号
     */
    public static int getArchiveVersionCode(String apkPath) {
        int versionCode = 0;
        try {
            PackageInfo info = BaseApplication.getApplication().getPackageManager().
                    getPackageArchiveInfo(apkPath, 0);
            // Returns 0 when the archive cannot be parsed.
            if (info != null) {
                versionCode = info.versionCode;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取已安装App的版本名称
     *
     * @param packageName 包名
     * @return 版本名
     */
    public static String getVersionName(String packageName) {
        Context context = BaseApplication.getApplication();
        PackageManager manager = context.getPackageManager();
        String version = "";

        try {
            // A missing package makes getPackageInfo throw, leaving the empty-string default; a
            // package without a version name returns null.
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            version = info.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return version;
    }

    /**
     * 获取已安装App的版本号
     *
     * @param packageName 包名
     * @return 版本号
     */
    public static int getVersionCode(String packageName) {
        PackageManager pm = BaseApplication.getApplication().getPackageManager();
        int versionCode = 0;

        try {
            // Returns 0 when the package is not installed.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionCode = pi.versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return versionCode;
    }


    /**
     * 获取已安装App的信息
     *
     * @param packageName 包名
     * @return {@link PackageInfo}
     */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            PackageManager pm = BaseApplication.getApplication().getPackageManager();
            // Requests signatures as getNonSystemPackages does; an uninstalled package gives null.
            return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 卸载应用程序
     *
     * @param packageName 包名
     */
    public static void uninstall(String packageName) {
        Context context = BaseApplication.getApplication();
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        // The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start the uninstall screen from it.
        uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(uninstallIntent);
    }

    /**
     * 启动app
     *
     * @param context     {@link Context}对象，建议使用当前的Activity
     * @param packageName 包名
     * @return 是否启动成功
     */
    public static boolean launchApp(final Context context, final String packageName) {
        boolean isLaunch = false;
        if (packageName != null) {
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null for a package with no launcher entry, in
            // which case nothing starts and false is returned.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // Clearing the package restriction leaves the intent targeted by its component;
                // FLAG_ACTIVITY_NEW_TASK also lets a non-Activity context start it.
                intent.setPackage(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
                // The "tag.app.start" event is posted on RxBus only after startActivity returns;
                // an exception from startActivity propagates and skips the post.
                RxBus.get().post("tag.app.start", packageName);
                isLaunch = true;
            }
        }
        return isLaunch;
    }
}
