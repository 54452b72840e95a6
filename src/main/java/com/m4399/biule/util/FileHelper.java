/*
 * String helpers for file names, extensions and paths, plus builders for new image names and
 * random file names. getExtension and the is*File checks rely on indexOfExtension, which only
 * counts a dot that comes after the last '/'. createImageFile names camera images from
 * TimeFormatter's current timestamp and a random string, and buildFilePath creates the directory
 * that holds the path it returns.
 */
package com.m4399.biule.util;

import android.os.Environment;

import com.m4399.biule.app.Biule;

import java.io.File;
import java.util.UUID;

/**
 * File name and path helpers.
 */
public final class FileHelper {

  private FileHelper() {
  }

  public static final char EXTENSION_SEPARATOR = '.';

  public static final char UNIX_SEPARATOR = '/';

  public static final char WINDOWS_SEPARATOR = '\\';

  public static final String GIF = "gif";
  public static final String PNG = "png";
  public static final String JPG = "jpg";
  public static final String JPEG = "jpeg";

  public static final String CAMERA_TEMP_FILE = "IMG_com.m4399.biule.camera.temp.jpg";
  public static final String IMAGE_PREFIX = "IMG_";

  /**
   * The platform separator; the path helpers below split and join on '/' only.
   */
  public static final char SEPARATOR_CHAR = java.io.File.separatorChar;

  public static String getFileName(String path) {
    // Everything after the last '/': "a/b/c.jpg" gives "c.jpg", and a path with no '/' is returned
    // whole.
    return (path == null ? null : path.substring(indexOfLastSeparator(path) + 1));
  }

  public static String getExtension(String path) {
    String ext;
    if (path == null) {
      ext = null;
    } else {
      int i = indexOfExtension(path);
      if (i == -1) {
        // Null input gives null and a name without an extension gives "", so callers can tell the
        // two apart.
        ext = "";
      } else {
        ext = path.substring(i + 1);
      }
    }
    return ext;
  }

  public static int indexOfExtension(String path) {
    int result;
    if (path == null) {
      result = -1;
    } else {
      int extensionPos = path.lastIndexOf(EXTENSION_SEPARATOR);
      int lastSeparator = indexOfLastSeparator(path);
      // A dot inside a directory name does not count: for "a.b/c", the dot at 1 comes before the
      // separator at 3, so the result is -1.
      result = (lastSeparator > extensionPos ? -1 : extensionPos);
    }
    return result;
  }

  public static int indexOfLastSeparator(String path) {
    return path == null ? -1 : path.lastIndexOf(UNIX_SEPARATOR);
  }

  /**
   * 有实际内容的文件名或地址：非空且不是表示“没有”的 "0"。
   */
  public static boolean isUsable(String path) {
    // For example, "0" and "" both return false, while "0.jpg" returns true.
    return path != null && path.length() > 0 && !"0".equals(path);
  }

  public static boolean isGifFile(String path) {
    final String extension = getExtension(path);
    return isGifExtension(extension);
  }

  public static boolean isGifExtension(String extension) {
    // Case-insensitive, so "GIF" matches; a null extension returns false.
    return GIF.equalsIgnoreCase(extension);
  }

  public static boolean isPngFile(String path) {
    final String extension = getExtension(path);
    return isPngExtension(extension);
  }

  public static boolean isPngExtension(String extension) {
    return PNG.equalsIgnoreCase(extension);
  }

  public static boolean isJpegFile(String path) {
    final String extension = getExtension(path);
    return isJpegExtension(extension);
  }

  public static boolean isJpegExtension(String extension) {
    return JPG.equalsIgnoreCase(extension) || JPEG.equalsIgnoreCase(extension);
  }

  /**
   * 新建以当前时间命名的图片文件
   *
   * @return 图片文件
   */
  public static File createImageFile() {
    // Uses the public DCIM/Camera directory, falling back to the app cache directory when it comes
    // back null.
    File storageDir = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DCIM + "/Camera");
    if (storageDir == null) {
      storageDir = Biule.getContext().getCacheDir();
    }
    String uuid = StringUtils.random(16);
    // The name is IMG_, then a yyyyMMdd_HHmmss timestamp, an underscore, StringUtils.random(16)
    // and ".jpg".
    String imageFileName = IMAGE_PREFIX + TimeFormatter.formatNow() + "_" + uuid + ".jpg";
    return new File(storageDir, imageFileName);
  }

  public static String createRandomName(String extension) {
    return createRandomPath(null, extension);
  }

  public static String createRandomPath(String parent, String extension) {
    if (parent == null) parent = "";

    // A null parent still gets the leading slash: createRandomName("png") returns "/<uuid>.png".
    return parent + "/" + UUID.randomUUID().toString() + "." + extension;
  }

  /**
   * parent 下 dir 目录中名为 name 的文件路径；dir 目录不存在时先建好，文件随后可直接写入。
   */
  public static String buildFilePath(String parent, String dir, String name) {
    File directory = new File(parent, dir);
    // The mkdirs result is not checked, so an existing directory and a failed creation are treated
    // alike here.
    directory.mkdirs();
    return new File(directory, name).getPath();
  }

  public static String joinPath(String parent, String child) {
    // Joins with '/' and no other checks: a parent that ends in '/' produces a double slash.
    return parent + "/" + child;
  }

  public static String joinWithExtension(String parent, String child, String extension) {
    return parent + "/" + child + "." + extension;
  }

}
