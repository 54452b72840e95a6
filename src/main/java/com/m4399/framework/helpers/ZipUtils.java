package com.m4399.framework.helpers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /**
     * 将压缩文件中以prefix开头的条目解压到目标文件夹
     *
     * @param zipPath 压缩文件路径
     * @param descDir 解压后可存放的文件目录
     * @param prefix  简单的筛选文件
     * @throws IOException 可能产生的异常
     */
    public static void unzip(String zipPath, String descDir, String prefix) throws IOException {
        ZipFile zip = new ZipFile(zipPath);
        Enumeration<?> entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();
            if (!zipEntryName.startsWith(prefix)) {
                continue;
            }
            String outPath = descDir + "/" + zipEntryName;
            // 跳过会解压到目标目录之外的条目
            if (!new File(outPath).getCanonicalPath().startsWith(new File(descDir).getCanonicalPath() + File.separator)) {
                continue;
            }
            if (entry.isDirectory()) {
                // 直接创建目录
                System.out.println("正在创建解压目录 - " + zipEntryName);
                File file = new File(outPath);
                if (!file.exists()) file.mkdirs();
            } else {
                // 解压文件到指定的目录
                System.out.println("正在创建解压文件 - " + zipEntryName);
                // 创建上级目录
                String parentPath = outPath.substring(0, outPath.lastIndexOf("/"));
                File parentDir = new File(parentPath);
                if (!parentDir.exists()) parentDir.mkdirs();
                // 写入文件
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(descDir + "/" + zipEntryName));
                BufferedInputStream bis = new BufferedInputStream(zip.getInputStream(entry));
                int readByte;
                byte[] buf = new byte[1024];
                readByte = bis.read(buf);
                while (readByte != -1) {
                    bos.write(buf, 0, readByte);
                    readByte = bis.read(buf);
                }
                bos.close();
            }
        }
        zip.close();
    }
}
