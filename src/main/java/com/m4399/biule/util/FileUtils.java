/*
 * File helpers built on java.io streams. writeBytes and copy both create missing parent
 * directories first, then stream the data, and close their streams through closeQuietly on every
 * path. writeBytes logs a failure and returns false, while copy lets the IOException reach its
 * caller.
 */
package com.m4399.biule.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * 文件读写。
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 路径不为空且文件存在。
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 把数据写入文件（覆盖原有内容），需要时先建好上级目录。
     *
     * @return 是否写入成功
     */
    public static boolean writeBytes(String path, byte[] bytes) {
        File file = new File(path);
        File parent = file.getParentFile();
        // An existing parent is fine; if mkdirs fails, the write cannot succeed, so it returns
        // before any stream is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            return true;
        } catch (IOException e) {
            Timber.e(e, "write %s", path);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 把 source 复制到 target，需要时先建好 target 的上级目录。
     */
    public static void copy(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Can not create directory " + parent);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            // Copies in 8 KB chunks, and count is the number of bytes actually read, so a
            // 10000-byte file is written as 8192 bytes and then 1808.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            // Both streams are closed even when opening the output failed, because closeQuietly
            // skips nulls.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 关闭失败不影响结果
            }
        }
    }
}
