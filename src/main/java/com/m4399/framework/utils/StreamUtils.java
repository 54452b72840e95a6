/*
 * Reads a whole stream into memory in 4096-byte chunks and decodes it as UTF-8.
 */
package com.m4399.framework.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具类
 */
public class StreamUtils {

    /**
     * 以UTF-8读取流的全部内容，读完后关闭流
     */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        // Decoding once, after all bytes are gathered, keeps a multi-byte character that is split
        // across two reads intact.
        return out.toString("UTF-8");
    }
}
