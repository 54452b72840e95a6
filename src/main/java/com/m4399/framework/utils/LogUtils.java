/*
 * Appends timestamped debug entries to one file under the current storage directory and turns
 * write failures into a warning log.
 */
package com.m4399.framework.utils;

import com.m4399.framework.manager.storage.StorageDirs;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import timber.log.Timber;

/**
 * 调试日志工具：把文本追加到存储目录下的日志文件
 */
public class LogUtils {

    private static final String DEBUG_LOG_PATH = "/log/debug.log";

    /**
     * 追加一条带时间的日志，写入失败只打印
     */
    public static void writeDebugLog(String text) {
        String time = TimeUtils.formatTimeWithPattern("yyyy-MM-dd HH:mm:ss", new Date());
        File logFile = new File(StorageDirs.getCurrentDir() + DEBUG_LOG_PATH);
        try {
            // The true argument appends; each entry is the time, the text, then a blank line that
            // separates it from the next.
            FileUtils.writeFile(logFile, time + "\n" + text + "\n\n", true);
        } catch (IOException e) {
            Timber.w(e, "write debug log failed");
        }
    }
}
