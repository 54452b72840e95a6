/*
 * Wraps one storage path with a type code and reads capacity through StatFs on demand, with no
 * caching. The sizes use the long-returning StatFs methods on API 18 and later, and the int-based
 * ones before that. StorageDirs uses hasSpaceFor to choose among storages.
 */
package com.m4399.framework.manager.storage;

import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.m4399.framework.utils.FileUtils;

import java.io.File;

/**
 * Storage信息，包括存储目录、容量、剩余空间等.
 */
public class StorageInfo {
    private String path;
    private int type;

    /**
     * With this constructor type keeps Java's default 0, which equals StorageType.TYPE_INTERNAL.
     */
    public StorageInfo(String path) {
        this.path = path;
    }

    public StorageInfo(String path, int type) {
        this(path);
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    /**
     * Available blocks times block size. For example, 1000 available blocks of 4096 bytes gives 4,096,000.
     * Returns 0 for an empty path.
     */
    public long getFreeSpace() {
        long freeSpace = 0;
        if (!TextUtils.isEmpty(path)) {
            StatFs stat = new StatFs(path);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                freeSpace = availableBlocks * blockSize;
            } else {
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                freeSpace = availableBlocks * blockSize;
            }
        }
        return freeSpace;
    }

    /**
     * A required size of 0 means 10240 bytes. Free space must be strictly greater than that and
     * the path writable, so a path with exactly 10240 bytes free fails for 0. Each call queries
     * StatFs afresh.
     */
    public boolean hasSpaceFor(long required) {
        long amount = required == 0 ? 10 * 1024 : required;
        return getFreeSpace() > amount &&
                FileUtils.isWritable(new File(this.path));
    }

    /**
     * Total blocks times block size; for example, 2000 blocks of 4096 bytes gives 8,192,000.
     * Returns 0 for an empty path.
     */
    public long getTotalSpace() {
        long totalSpace = 0;
        if (!TextUtils.isEmpty(path)) {
            StatFs stat = new StatFs(this.path);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                long blockSize = stat.getBlockSize();
                long blockCount = stat.getBlockCount();
                totalSpace = blockCount * blockSize;
            } else {
                long blockSize = stat.getBlockSizeLong();
                long blockCount = stat.getBlockCountLong();
                totalSpace = blockCount * blockSize;
            }
        }
        return totalSpace;
    }
}
