/*
 * Reads files bundled in the APK's assets, either whole as text through StreamUtils or streamed
 * into a file on disk. readAssetText uses the caller's Context and returns null on IOException,
 * while copyAsset uses the global application's assets and lets IOException reach the caller.
 */
package com.m4399.framework.utils;

import android.content.Context;

import com.m4399.framework.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /**
     * 读取asset目录下的文本内容
     */
    public static String readAssetText(Context context, String fileName) {

        String result = null;

        try {
            InputStream in = context.getAssets().open(fileName);
            result = StreamUtils.readString(in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 复制asset到指定路径
     *
     * @param assetPath asset下面的文件路径，相对路径
     * @param outPath   最终文件的完整路径
     * @return 是否复制成功
     */
    public static boolean copyAsset(String assetPath, String outPath) throws IOException {
        InputStream is = null;
        FileOutputStream outStream = null;
        // Parent directories must already exist, since FileOutputStream does not create them; an
        // existing file at outPath is replaced.
        File destinationFile = new File(outPath);
        try {
            is = BaseApplication.getApplication().getAssets().open(assetPath);
            outStream = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[16 * 1024]; //定义每次读取16kb
            int length;
            // Copies in 16 KB chunks; read returns -1 at the end of the asset, and only the first
            // length bytes of each chunk are written.
            while ((length = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }
            outStream.flush();
            is.close();
            outStream.close();
            return true;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
            }
        }
    }
}
