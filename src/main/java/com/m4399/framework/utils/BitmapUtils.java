/*
 * Converts, saves, encodes and shrinks Android Bitmaps. Drawables become Bitmaps by drawing at
 * their intrinsic size; saveBitmap and saveImage both write through saveBitmapToFile, saveImage
 * optionally adding the file to the media store; PNG bytes from bitmapToPngBytes drive the
 * recursive downscaling in compressBitmapToSize. isBitmapValid guards recycle, save and encode
 * calls so null or recycled Bitmaps are skipped, and compressBitmapToSize recycles the Bitmap it
 * was given whenever it shrinks it.
 */
package com.m4399.framework.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.m4399.framework.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import timber.log.Timber;

/**
 * Bitmap工具类
 * 用于处理图片数据及操作
 */
public class BitmapUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // Drawables without an intrinsic size report -1, which createBitmap rejects with an
        // exception.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        Bitmap bitmap;
        //noinspection deprecation
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            // Non-opaque drawables need the alpha channel of ARGB_8888; opaque ones use RGB_565,
            // which has no alpha and half the bytes per pixel.
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.RGB_565);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, otherwise the drawable draws into whatever bounds it
        // already had, which may be empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 把bitmap转换为base64
     */
    public static String bitmapFileToBase64(String bitmapPath) {
        String resultBitmap = "";
        Bitmap map = null;
        try {
            // decodeFile returns null for an unreadable file; the NullPointerException that
            // follows is caught and "" is returned.
            map = BitmapFactory.decodeFile(bitmapPath);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG at quality 30, so the result is a small lossy re-encoding rather than the
            // file's own bytes; Base64.DEFAULT inserts line breaks.
            map.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
            byte[] source = byteArrayOutputStream.toByteArray();
            resultBitmap = Base64.encodeToString(source, Base64.DEFAULT);
        } catch (Exception e) {
            Timber.e(e, null);
        } finally {
            // The decoded bitmap is used only here, so it is recycled in every case; recycleBitmap
            // ignores null.
            recycleBitmap(map);
        }
        return resultBitmap;
    }

    /**
     * 释放bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (isBitmapValid(bitmap)) {
            bitmap.recycle();
        }
    }

    /**
     * 检查有效性
     */
    public static boolean isBitmapValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * 下载网络图片
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            // The URL content is cast to InputStream; if it yields another kind of object the cast
            // fails, the catch prints it and null is returned.
            inputStream = (InputStream) new URL(url).getContent();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 保存图片
     *
     * @param bitmap   图片
     * @param filePath 路径
     * @param format   转换格式
     * @return true:保存成功　false:保存失败
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        return saveBitmapToFile(bitmap, new File(filePath), format);
    }

    /**
     * 保存图片
     *
     * @param bitmap            图片
     * @param dirPath           路径
     * @param fileName          文件名称
     * @param addToMediaLibrary 是否添加到图库
     */
    public static boolean saveImage(Bitmap bitmap, String dirPath, String fileName, boolean addToMediaLibrary) {
        if (bitmap == null) {
            return false;
        }

        if (fileName == null) {
            return false;
        }

        boolean ret = false;

        File imageFile = FileUtils.createFileInDirectory(dirPath, fileName);
        // Format comes from the text after the last dot: "a.PNG" saves as PNG, "a.jpg" as JPEG; a
        // name without a dot is compared whole.
        boolean isPng = "png".equalsIgnoreCase(fileName.substring(fileName.lastIndexOf(".") + 1));
        Bitmap.CompressFormat format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        ret = saveBitmapToFile(bitmap, imageFile, format);

        if (ret && addToMediaLibrary) {
            final Application application = BaseApplication.getApplication();
            ContentResolver cr = application.getContentResolver();
            try {

                String saveAsAbsPath = imageFile.getAbsolutePath();
                Timber.d("saveAsAbsPath=" + saveAsAbsPath);

                if (!TextUtils.isEmpty(saveAsAbsPath)
                        && !TextUtils.isEmpty(fileName)
                        && cr != null) {
                    // Runs only after a successful save; if adding to the media library throws,
                    // the result becomes false although the file was written.
                    MediaStore.Images.Media.insertImage(cr, saveAsAbsPath, fileName, "");   //添加到图库中
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        }

        return ret;
    }

    /**
     * 保存图片到文件
     *
     * @return true 保存成功 false 失败
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (!isBitmapValid(bitmap) || file == null)
            return false;

        if (file.exists()) {
            // An existing path is deleted first, recursively, so even a directory with that name
            // is removed before writing.
            FileUtils.deleteRecursively(file);
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Quality 50 matters for lossy formats like JPEG; PNG is lossless and ignores it. A
            // null format means JPEG.
            bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 50, fileOutputStream);
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            Timber.e("Error occured on save image by %s", e);
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 转换bitmap到字节数组
     */
    @SuppressLint("NewApi")
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 as PNG; compressBitmapToSize uses this byte length to measure an image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 压缩图片
     */
    public static Bitmap compressBitmapToSize(Bitmap bitmap, long size) {
        //最终的图片大小， 单位为byte
        if (bitmapToPngBytes(bitmap) != null) {
            long bitmap_size_byte = bitmapToPngBytes(bitmap).length;//计算出原图大小， 此处转为png进行计算
            // bitmap_size_byte / size is long division before ceil, so ceil changes nothing:
            // 250000 / 100000 gives 2 and halves each side, 450000 / 100000 gives 4 and quarters
            // each side, anything below twice the target scales by 0.9; size 0 throws
            // ArithmeticException.
            Matrix matrix = new Matrix();
            //根据图片现在大小情况进行压缩
            if (Math.ceil(bitmap_size_byte / size) >= 2) {
                //缩小为1/4
                if (Math.ceil(bitmap_size_byte / size) >= 4) {
                    matrix.postScale((float) 1 / (float) 4, (float) 1 / (float) 4);
                } else {
                    matrix.postScale((float) 1 / (float) 2, (float) 1 / (float) 2);
                }
            } else {
                matrix.postScale((float) 0.9, (float) 0.9);
            }
            // Recurses until the PNG size is at most size, recycling each previous bitmap, so the
            // caller's original is recycled whenever any shrinking happens; a quarter-side step
            // cuts the area sixteenfold.
            if (bitmap_size_byte > size) {
                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                BitmapUtils.recycleBitmap(bitmap);
                bitmap = scaledBitmap;
                bitmap = compressBitmapToSize(bitmap, size);
            }
        }
        // The input comes back unchanged when it is invalid or already within size.
        return bitmap;
    }
}
