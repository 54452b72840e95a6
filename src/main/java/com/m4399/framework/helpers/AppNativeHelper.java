/*
 * Pairs two JNI entry points with pure-Java MD5 helpers. The static block tries to load the native
 * library once, when the class loads, and only logs a miss rather than failing class
 * initialisation, so the MD5 helpers stay usable either way. Both MD5 helpers take a fresh digest
 * from newMd5 and format its 16 bytes with toHex.
 */
package com.m4399.framework.helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

/**
 * 框架的本地方法
 * <p>
 * 摘要计算在Java中完成；接口签名和增量包合并由本地库提供，本地库不可用时调用会抛出
 * {@link UnsatisfiedLinkError}
 */
public class AppNativeHelper {

    private static final String NATIVE_LIBRARY = "framework_native";

    static {
        try {
            System.loadLibrary(NATIVE_LIBRARY);
        } catch (UnsatisfiedLinkError e) {
            Timber.w("native library %s is not available", NATIVE_LIBRARY);
        }
    }

    /**
     * 计算接口签名
     *
     * @param value 按参数名排序后拼接的参数值
     */
    public static native String getServerApi(String value);

    /**
     * 用增量包合并出新的安装包
     *
     * @param oldApkPath 已安装的apk
     * @param patchPath  下载的增量包
     * @param newApkPath 合并后的apk
     * @return 0 表示成功
     */
    public static native int applyPatch(String oldApkPath, String patchPath, String newApkPath);

    /**
     * 字符串（UTF-8）的MD5，32位小写十六进制
     */
    public static String getMd5(String text) {
        // Null gives "" rather than the digest of an empty string.
        if (text == null) {
            return "";
        }
        MessageDigest digest = newMd5();
        try {
            // getBytes with a charset name declares UnsupportedEncodingException, an IOException,
            // hence the catch.
            return toHex(digest.digest(text.getBytes("UTF-8")));
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 文件内容的MD5，32位小写十六进制；文件不存在或读取失败时返回""
     */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        MessageDigest digest = newMd5();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Streams 8 KB at a time, so large files are never loaded whole.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            Timber.w(e, "md5 of %s failed", file.getPath());
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    private static MessageDigest newMd5() {
        // MessageDigest instances hold state, so each call gets its own and concurrent callers
        // don't interfere.
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0–255 and %02x pads it, so -1 prints "ff" and 10
            // prints "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
