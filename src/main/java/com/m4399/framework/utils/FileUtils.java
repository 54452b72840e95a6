/*
 * Static helpers for reading, writing, copying, deleting and naming files on local storage. Text
 * is read and written as UTF-8. Most methods report failure through a boolean, an empty string or
 * a log entry rather than an exception; writeFile and overwriteFile throw IOException to the
 * caller instead. Recursive delete and copy handle a directory's children before finishing with
 * the directory itself.
 */
package com.m4399.framework.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import timber.log.Timber;

/**
 * 文件操作工具类
 */
public class FileUtils {

    private static final String CHARSET = "UTF-8";

    /**
     * 读取文本文件，文件不存在或读取失败时返回""
     */
    public static String readFileToString(String path) {
        // Null or empty paths, missing files and directories all yield "", so an empty return
        // cannot tell an empty file from a failure.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), CHARSET));
            // Reads in 4096-char chunks and appends only count chars, so a final partial buffer
            // adds no stale data.
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
        } catch (IOException e) {
            Timber.w(e, "read file failed: %s", path);
            return "";
        } finally {
            // Runs on both paths, so the reader is closed even when the IOException branch returns
            // early.
            closeQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * 写入文本，append为true时追加到文件末尾；上级目录不存在时先创建
     */
    public static void writeFile(File file, String content, boolean append) throws IOException {
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if the directory could not be made, opening the
        // stream below throws.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), CHARSET);
        try {
            // Null content writes nothing, so with append false the file is truncated to empty.
            writer.write(content == null ? "" : content);
            writer.flush();
        } finally {
            // Closing in finally releases the file even when write throws, and the exception still
            // propagates.
            writer.close();
        }
    }

    /**
     * 用content覆盖文件原有内容
     */
    public static void overwriteFile(File file, String content) throws IOException {
        writeFile(file, content, false);
    }

    /**
     * 目录或文件是否可写：目录通过创建临时文件检测
     */
    public static boolean isWritable(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return file.canWrite();
        }
        // System.nanoTime in the name keeps the probe from matching an existing file in most
        // cases. createNewFile returning false, as on such a clash, is read as not writable.
        File probe = new File(file, ".probe" + System.nanoTime());
        try {
            if (probe.createNewFile()) {
                probe.delete();
                return true;
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 让其他应用（如安装器）可以读取该文件，目录同时可进入
     */
    public static void makeAccessible(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // With ownerOnly false the bit is set for all users, not just this app; the results of the
        // set calls are not checked.
        file.setReadable(true, false);
        if (file.isDirectory()) {
            file.setExecutable(true, false);
        }
    }

    /**
     * 删除文件或目录（包括其中的所有内容）
     *
     * @return 是否全部删除
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean result = true;
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error or missing permission. The children are then
            // skipped, and deleting the still non-empty directory below fails, giving false.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // The &= keeps going after a failure, so as much as possible is removed while
                    // remembering that something failed.
                    result &= deleteRecursively(child);
                }
            }
        }
        // delete runs before result is read, so the entry itself is still attempted after a child
        // failed.
        return file.delete() && result;
    }

    /**
     * 删除路径所指的文件，路径为空时不处理
     */
    public static boolean deleteFile(String path) {
        // Unlike deleteRecursively, which treats a missing file as deleted, an empty path returns
        // false.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    /**
     * 在目录中创建文件，目录不存在时先创建；文件已存在时直接返回
     */
    public static File createFileInDirectory(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The results of mkdirs and createNewFile are ignored, so the returned File may not
            // exist on disk.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Timber.w(e, "create file failed: %s", file.getPath());
            }
        }
        return file;
    }

    /**
     * 复制目录下的全部内容到目标目录
     *
     * @return 是否全部复制成功
     */
    public static boolean copyDirectory(String fromDir, String destDir) {
        File from = new File(fromDir);
        if (!from.isDirectory()) {
            return false;
        }
        File dest = new File(destDir);
        // An existing destination is reused, and same-named files in it are replaced by copyFile.
        if (!dest.exists() && !dest.mkdirs()) {
            return false;
        }
        File[] children = from.listFiles();
        if (children == null) {
            return false;
        }
        boolean result = true;
        for (File child : children) {
            File target = new File(dest, child.getName());
            if (child.isDirectory()) {
                // Subdirectories recurse into the matching path under dest, and one failure does
                // not stop the rest from being copied.
                result &= copyDirectory(child.getAbsolutePath(), target.getAbsolutePath());
            } else {
                result &= copyFile(child, target);
            }
        }
        return result;
    }

    private static boolean copyFile(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            // Opening a FileOutputStream without append replaces any existing content of the
            // target.
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            Timber.w(e, "copy file failed: %s", from.getPath());
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 重命名（移动）文件
     */
    public static boolean renameFile(String fromPath, String toPath) {
        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return false;
        }
        File from = new File(fromPath);
        File to = new File(toPath);
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // A missing parent directory was created above; renameTo reports any failure only as
        // false.
        return from.renameTo(to);
    }

    /**
     * 生成目录下不重名的文件路径：dir/name.ext，已存在时依次尝试 dir/name-1.ext、dir/name-2.ext……
     * ext为空时不加扩展名
     */
    public static String generateUniqueFilePath(String dir, String name, String ext) {
        String suffix = TextUtils.isEmpty(ext) ? "" : "." + ext;
        // Example: with name report and ext pdf, if report.pdf and report-1.pdf exist, the loop
        // tries report-1 and then returns report-2.pdf.
        File file = new File(dir, name + suffix);
        int index = 1;
        while (file.exists()) {
            file = new File(dir, name + "-" + index + suffix);
            index++;
        }
        return file.getAbsolutePath();
    }

    /**
     * 由MIME类型得到扩展名，如 application/vnd.android.package-archive 得到 apk；未知时返回""
     */
    public static String getExtensionFromMime(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return "";
        }
        // The lookup uses Android's MimeTypeMap; a null result for an unknown type becomes "".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return extension == null ? "" : extension;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are swallowed, because the caller's read or write has already
                // succeeded or failed.
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
