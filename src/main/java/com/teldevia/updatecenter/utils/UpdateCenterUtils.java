/*
 * Helpers for checking a downloaded APK before it is used. verifyApkFile needs the file to exist,
 * its lowercase MD5 to equal the expected value, and the public key of a certificate that signed
 * its classes.dex to be contained in a fixed hex string. Other helpers read the version code and
 * meta-data through ApkInfo, find the Application by reflection, and combine a preference flag
 * with HotpatchEnvironment support.
 */
package com.teldevia.updatecenter.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class UpdateCenterUtils {

    /**
     * isHotpatchEnabled treats a missing entry under this key in the default shared preferences as
     * true.
     */
    public static final String ENABLE_HOTPATCH_KEY = "is_enable_hotpatch";
    private static final String TRACE_DVM_CRASH_KEY = "is_trace_dvm_crash";
    private static final String HOTPATCH_TAG = "hotpatch";
    private static Application sApplication;

    /**
     * Caches the result, but a failed lookup leaves the field null, so the next call tries
     * reflection again.
     */
    public static synchronized Application getApplication() {
        if (sApplication == null) {
            sApplication = findApplicationByReflection();
        }
        return sApplication;
    }

    /**
     * Calls ActivityThread.currentActivityThread() and reads its mInitialApplication field; any
     * reflection failure is printed and yields null.
     */
    private static Application findApplicationByReflection() {
        Application app = null;
        try {
            Class<?> activityThreadClz = Class
                    .forName("android.app.ActivityThread");
            Method method = activityThreadClz
                    .getDeclaredMethod("currentActivityThread");
            Field activitiesField = activityThreadClz
                    .getDeclaredField("mInitialApplication");
            activitiesField.setAccessible(true);
            Object temp = method.invoke(null);
            app = (Application) activitiesField.get(temp);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return app;
    }

    /**
     * The hex digits.
     */
    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Turn digest into hex format.
     *
     * @param digest bytes to use for hash.
     * @return Digest hashed into a String object.
     */
    private static final String digestToHex(byte digest[]) {
        // Expects a 16-byte MD5 digest and writes two chars per byte; the & 0x0f masks are needed
        // because bytes sign-extend, so -1 (0xff) still gives "ff".
        char out[] = new char[32];
        for (int i = 0, j = 0; i < 16; i++) {
            out[j++] = HEX_DIGITS[(digest[i] >>> 4) & 0x0f];
            out[j++] = HEX_DIGITS[digest[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * Returns null for a null path or on any exception. Resetting the position after each read
     * lets the next read fill the buffer from the start; without it the full buffer would make
     * read return 0 forever. The 1 ms sleep per 1 KB chunk means a 10 MB file takes at least about
     * 10 seconds.
     */
    private static final String computeFileMd5(String filePath) {
        String md5 = null;
        if (filePath != null) {
            FileInputStream in = null;
            FileChannel ch = null;
            try {
                MessageDigest messagedigest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(filePath);
                ch = in.getChannel();
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                int len;
                while ((len = ch.read(byteBuffer)) != -1) {
                    messagedigest.update(byteBuffer.array(), 0, len);
                    byteBuffer.position(0);
                    Thread.sleep(1);
                }
                md5 = digestToHex(messagedigest.digest());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (ch != null) {
                    try {
                        ch.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return md5;
    }

    private static boolean isHotpatchEnabled(Application application) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(application);
        return preferences.getBoolean(ENABLE_HOTPATCH_KEY, true);
    }

    private static PackageInfo parsePackageInfo(Context context, String apkPath) {
        return parseApkFile(context, apkPath);
    }
    
    /**
     * Returns 1 when the path is empty or the APK cannot be parsed; a successful path parses the
     * file twice.
     */
    public static int getVersionCode(Application application, String apkPath) {
        int code = 1;
        if (!TextUtils.isEmpty(apkPath)
                && parsePackageInfo(application, apkPath) != null) {
            code = parsePackageInfo(application, apkPath).versionCode;
        }
        return code;
    }

    /**
     * Returns true as soon as any certificate's public-key hex string appears as a substring of
     * the expected string; null on either side gives false.
     */
    private static boolean verifySignature(Context context, String apkPath) {
        boolean isMatched = false;
        String[] sigs = getSignatureHashes(apkPath);
        String ExpectedSig = getExpectedSignature(context);
        if (ExpectedSig == null || sigs == null) {
            return isMatched;
        }
        for (String sig : sigs) {
            if (sig != null && ExpectedSig.contains(sig)) {
                Log.i("UpdateCenterUtils", "apkPath:" + apkPath + "签名验证通过");
                return true;
            }
        }
        return isMatched;
    }

    /**
     * Returned as a fixed hex string and matched by containment in verifySignature, not by
     * equality.
     */
    private static String getExpectedSignature(Context context) {
        return "30819f300d06092a864886f70d010101050003818d0030818902818100abd42ebef34927a6c58535563fbd06debadaef61b2f2100cc145c456ef2cb6875e82b278e3d7d57686a91d713e572df4652938868a9d12ce41bee1b072bc5fc2f8a6937df00bb93a5e89d4e65a03b6892ca9d9c829fdff00f94067d9948f8b19170aaa7e8a7dcf4a1714d5636f2ba8a6d9ac7379e324207f8e5a1c15291d8ae70203010001";
    }
    
    /**
     * Requires enabled application info with meta-data. An empty or absent "match_version_regex"
     * matches any version, and a regex matches if it is found anywhere in versionName, so "^1\\.0"
     * accepts "1.0.3". A malformed regex gives false.
     */
    private static boolean checkMetaDataMatch(Context context, String apkPath, String versionName) {
        boolean ret = false;
        PackageInfo pkgInfo = parsePackageInfo(context, apkPath);
        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            if (appInfo.enabled && appInfo.metaData != null) {
                String regexStr = (String) appInfo.metaData.get("match_version_regex");
                if (TextUtils.isEmpty(regexStr)) {
                    ret = true;
                } else {
                    try {
                        Pattern compile = Pattern.compile(regexStr);
                        Matcher matcher = compile.matcher(versionName);
                        if (matcher.find()) {
                            ret = true;
                        }
                    } catch (PatternSyntaxException pse) {
                    }
                }
            }
        }
        return ret;
    }
    
    /**
     * Both the preference flag and the hotpatch environment must agree.
     */
    public static boolean isHotpatchSupported(Application application) {
        return isHotpatchEnabled(application) && com.teldevia.hotpatch.utils.HotpatchEnvironment.isSupported(application);
    }

    /**
     * The checks short-circuit in order, so signatures are only read after the MD5 matches. The
     * comparison is case-sensitive against lowercase hex, so expectDM5 must be lowercase.
     */
    public static boolean verifyApkFile(Context context, String apkPath,
            String expectDM5) {
        boolean isVerify = false;
        if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
            String fileMd5 = computeFileMd5(apkPath);
            Log.i("UpdateCenterUtils", "fileMd5:" + fileMd5 + "---expectDM5:"
                    + expectDM5);
            if (!TextUtils.isEmpty(expectDM5) && !TextUtils.isEmpty(fileMd5)
                    && expectDM5.equals(fileMd5) && isValidApk(context, apkPath)
                    && verifySignature(context, apkPath)) {
                isVerify = true;
            }
        }
        return isVerify;
    }

    private static boolean isValidApk(Context context, String apkfilePath) {
        return true;
    }

    /**
     * Copies only the package name, version code, version name and meta-data from ApkInfo; any
     * parse exception yields null.
     */
    private static final PackageInfo parseApkFile(Context context,
            String apkPath) {
        PackageInfo packageInfo = null;
        try {
            ApkInfo parsedPackage = ApkInfo.parse(new File(apkPath));
            packageInfo = new PackageInfo();
            packageInfo.packageName = parsedPackage.packageName;
            packageInfo.versionCode = parsedPackage.versionCode;
            packageInfo.versionName = parsedPackage.versionName;
            packageInfo.applicationInfo = new ApplicationInfo();
            packageInfo.applicationInfo.metaData = parsedPackage.metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Certificates are taken from the classes.dex entry only. A missing entry, missing
     * certificates or an IOException gives null, and otherwise the result holds one hex string per
     * certificate.
     */
    private static final String[] getSignatureHashes(String apkPath) {
        String[] result = null;
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(apkPath);
            JarEntry entry = jarFile.getJarEntry("classes.dex");
            if (entry == null) {
                return result;
            }
            byte[] buffer = new byte[4096];
            Certificate[] certs = readCertificates(jarFile, entry, buffer);
            if (certs == null) {
                return result;
            }
            result = new String[certs.length];
            for (int i = 0; i < certs.length; i++) {
                result[i] = encodeHex(certs[i].getPublicKey().getEncoded());
            }
        } catch (IOException e) {
            Log.e("Hotpatch",
                    "Exception reading public key from apk file " + apkPath, e);
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * A SecurityException from JAR verification is a RuntimeException, so it is caught and logged
     * too, and certs stays null.
     */
    private static Certificate[] readCertificates(JarFile jarFile,
            JarEntry signatureEntry, byte[] buffer) {
        Certificate[] certs = null;
        try {
            BufferedInputStream in = new BufferedInputStream(
                    jarFile.getInputStream(signatureEntry));
            while (in.read(buffer, 0, buffer.length) != -1) {
                // the entry must be read fully before its certificates are available
            }
            in.close();
            if (signatureEntry != null) {
                certs = signatureEntry.getCertificates();
            }
        } catch (IOException e) {
            Log.e("Hotpatch",
                    "Exception reading " + signatureEntry.getName() + " in "
                            + jarFile.getName(), e);
        } catch (RuntimeException e) {
            Log.e("Hotpatch",
                    "Exception reading " + signatureEntry.getName() + " in "
                            + jarFile.getName(), e);
        }
        return certs;
    }

    /**
     * Lowercase hex with each byte padded to two digits, so 0x0a becomes "0a"; null or empty input
     * returns null, which verifySignature skips.
     */
    private static final String encodeHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (int idx = 0; idx < bytes.length; ++idx) {
                String intStr = Integer.toHexString(bytes[idx] & 0xFF);
                if (intStr.length() < 2)
                    buf.append(0);
                buf.append(intStr);
            }
        } else {
            return null;
        }
        return buf.toString();
    }

    /**
     * 获取当前的App的VersionName 
     */
    public static final String getVersionName() {
        // Returns an empty string if the Application or its package info cannot be read.
        String versionName = "";
        try {
            versionName = UpdateCenterUtils.getApplication().getPackageManager().getPackageInfo(UpdateCenterUtils.getApplication().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return versionName;
    }
}
