/*
 * Reads the CPU ABI from the system build properties file once and caches it for later calls.
 * readBuildProps scans /system/build.prop line by line, keeping only lines that contain the ABI
 * key. getCpuAbi then looks up the exact key in that cache, falling back to "unknown type".
 */
package com.m4399.framework.helpers;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Build.prop分析类
 *
 */
public class CpuArchHelper {
    private static final String TAG = "CPUArchAnalzyHelper";
    // 构建prop的路径
    private static final String BUILD_PROP_PATH = "/system/build.prop";
    // CPU信息对应的key
    private static final String CPU_ABI_KEY = "ro.product.cpu.abi";

    /**
     * Filled on the first getCpuAbi call; readBuildProps always returns a map, even an empty one
     * after a read error, so a failed read is cached and not retried.
     */
    private static ArrayMap<String, String> cachedProps;

    /**
     * 获取CPU ABI
     *
     * @return 值
     */
    public static String getCpuAbi() {
        if (cachedProps == null) {
            cachedProps = readBuildProps();
        }
        if (cachedProps != null && cachedProps.containsKey(CPU_ABI_KEY)) {
            return cachedProps.get(CPU_ABI_KEY);
        } else {
            return "unknown type";
        }
    }

    private static ArrayMap<String, String> readBuildProps() {
        @SuppressWarnings("resource") FileReader reader = null;
        @SuppressWarnings("resource") BufferedReader bufReader = null;
        ArrayMap<String, String> buildProperties = new ArrayMap<>();
        try {
            reader = new FileReader(BUILD_PROP_PATH);
            bufReader = new BufferedReader(reader, 8192);
            String line;
            while ((line = bufReader.readLine()) != null) {
                // 只匹配CPU ABI相关字段(匹配成功时，indexOf不等于-1)
                if (line.indexOf(CPU_ABI_KEY) != -1) {
                    // Splitting "ro.product.cpu.abi=arm64-v8a" yields the key and "arm64-v8a"; a
                    // line such as "ro.product.cpu.abilist=..." also passes the indexOf test but
                    // is stored under its own trimmed key, so the exact lookup in getCpuAbi
                    // ignores it.
                    String[] pair = line.split("=");
                    if (pair != null && pair.length > 1) {
                        buildProperties.put(pair[0].trim(), pair[1].trim());
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error occoured when read /proc/info");
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buildProperties;
    }

}
