/*
 * Locates storage for the app: state checks on primary external storage, directories under it
 * created on demand, and a scan for all writable storage roots. getStorageVolumes intersects the
 * mount points in /proc/mounts with those in /system/etc/vold.fstab. It then keeps existing
 * writable directories, drops roots whose file listing matches one already kept, and names the
 * rest.
 */
package com.m4399.biule.file;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class StorageUtils {
    public static final String sdCardKey = "sdCard";
    public static final String externalSdCardKey = "externalSdCard";

    public static final String appDir = "/4399BXYK";
    public static final String jokeDir = "/爆笑一刻";
    public static final String emoticonDir = "/爆笑一刻表情包";
    public static final String pictureDir = "/picture";
    public static final String marketDir = "/market";

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();

        // Readable covers both the mounted and the mounted read-only states; the writability check
        // below needs the plain mounted state.
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static String getExternalStoragePath() {
        String dir = Environment.getExternalStorageDirectory().getPath() + "/";

        return dir;
    }

    public static String getAppDirectory() {
        String dir = getExternalStoragePath();
        // File(parent, child) joins the two, so the leading slash in appDir does not make it
        // absolute. The result is the storage root followed by /4399BXYK.
        File dirFile = new File(dir, appDir);
        if (!dirFile.exists()) {
            // mkdir makes only this last level and its result is not checked, so the path is
            // returned whether or not creation succeeded.
            dirFile.mkdir();
        }

        return dirFile.getPath();
    }

    public static String getSubDirectory(String subDir) {
        // Calling getAppDirectory first creates the parent, so one mkdir is enough here.
        // pictureDir, for example, yields the storage root followed by /4399BXYK/picture.
        String dir = getAppDirectory();
        File dirFile = new File(dir, subDir);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        return dirFile.getPath();
    }

    /**
     * Get all possible writable storage roots, keyed by sdCardKey, externalSdCardKey or sdCard_N.
     * Falls back to {@link android.os.Environment#getExternalStorageDirectory()} when none is found.
     */
    public static Map<String, File> getStorageVolumes() {
        Map<String, File> map = new HashMap<>(10);

        List<String> mProcMounts = new ArrayList<>(10);
        List<String> mVoldMounts = new ArrayList<>(10);

        // Both lists are seeded with /mnt/sdcard, so it always survives the intersection below and
        // is then checked like any other candidate.
        mProcMounts.add("/mnt/sdcard");
        mVoldMounts.add("/mnt/sdcard");

        try {
            File mountFile = new File("/proc/mounts");
            if (mountFile.exists()) {
                Scanner scanner = new Scanner(mountFile);
                try {
                    while (scanner.hasNext()) {
                        String line = scanner.nextLine();
                        if (line.startsWith("/dev/block/vold/")) {
                            String[] split = line.split(" ");
                            // Only vold block-device lines count; the second space-separated field
                            // is the mount point.
                            String mountPath = split[1];

                            if (!mountPath.equals("/mnt/sdcard")) {
                                mProcMounts.add(mountPath);
                            }
                        }
                    }
                } finally {
                    scanner.close();
                }
            }

        } catch (Exception ignored) {
            // A read error, or a short line that makes split[1] fail, ends this scan, but mount
            // points already added are kept.
            ignored.printStackTrace();
        }

        try {
            File voldFile = new File("/system/etc/vold.fstab");
            if (voldFile.exists()) {
                Scanner scanner = new Scanner(voldFile);
                try {
                    while (scanner.hasNext()) {
                        String line = scanner.nextLine();
                        if (line.startsWith("dev_mount")) {
                            String[] lineElements = line.split(" ");
                            // The third field of a dev_mount line is the mount point. A ':' suffix
                            // is cut, so /mnt/extsd:1 becomes /mnt/extsd.
                            String element = lineElements[2];

                            if (element.contains(":")) {
                                element = element.substring(0, element.indexOf(":"));
                            }

                            if (!element.equals("/mnt/sdcard")) {
                                mVoldMounts.add(element);
                            }
                        }
                    }
                } finally {
                    scanner.close();
                }
            }

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        List<String> mountedPath = new ArrayList<>(10);
        for (int i = 0; i < mProcMounts.size(); i++) {
            String mount = mProcMounts.get(i);

            // Keeps the proc mounts also named in vold.fstab, in /proc/mounts order. After a
            // removal, i steps back so the next entry, now at index i, is not skipped.
            if (mVoldMounts.contains(mount)) {
                mountedPath.add(mount);
            } else {
                mProcMounts.remove(i);
                i--;
            }
        }

        mVoldMounts.clear();

        List<String> uniqueFiles = new ArrayList<>(10);

        for (String mount : mountedPath) {
            File root = new File(mount);
            String identifier;

            // Missing, non-directory or read-only roots are skipped before any naming.
            if (root.exists() && root.isDirectory() && root.canWrite()) {
                File[] filesList = root.listFiles();
                String[] files;

                if (filesList != null) {
                    files = new String[filesList.length];

                    for (int i = 0; i < filesList.length; ++i) {
                        File file = filesList[i];
                        // Each entry is fingerprinted by its name's hash and its length. The
                        // joined list, such as [123:4096, ], identifies the root's contents.
                        files[i] = file.getName().hashCode() + ":" + file.length();
                    }
                } else {
                    files = new String[0];
                }

                StringBuilder accumulation = new StringBuilder();
                accumulation.append("[");
                for (String file : files) {
                    accumulation.append(file).append(", ");
                }
                accumulation.append("]");

                identifier = accumulation.toString();
            } else {
                continue;
            }

            // Same listing means the same storage mounted at another path.
            if (uniqueFiles.contains(identifier)) {
                continue;
            }

            // Names follow the number of roots kept so far: the first is sdCard, the second
            // externalSdCard, and later ones sdCard_2, sdCard_3 and so on.
            String name = sdCardKey + "_" + map.size();
            if (map.size() == 0) {
                name = sdCardKey;
            } else if (map.size() == 1) {
                name = externalSdCardKey;
            }

            uniqueFiles.add(identifier);

            map.put(name, root);
        }

        mountedPath.clear();

        if (map.isEmpty()) {
            // When nothing qualifies, the primary external storage directory is returned as
            // sdCard, without checking that it exists or is writable.
            map.put(sdCardKey, Environment.getExternalStorageDirectory());
        }

        return map;
    }
}
