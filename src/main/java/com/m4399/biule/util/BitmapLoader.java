/*
 * Static bitmap helpers. decodeSampledFile reads an image file's bounds first, derives a target
 * height from the requested width, picks a power-of-two sample size and then decodes at that size.
 * The other helpers decode whole resources or files with shared decode options, scale bitmaps in
 * several ways, and write a bitmap to a path as PNG or JPEG, chosen by FileHelper's extension
 * check. They also recycle bitmaps, including the one shown by an ImageView.
 */
package com.m4399.biule.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for decoding, scaling, saving and recycling bitmaps.
 */
public final class BitmapLoader {

  private BitmapLoader() {
  }

  public static Bitmap decodeSampledFile(String path, int reqWidth) {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
    // allocated.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);

    // Calculate inSampleSize
    final int reqHeight = scaleDimension(options.outWidth, options.outHeight, reqWidth);
    // For example, a 4000x3000 file with reqWidth 1000 gives reqHeight 750 and a sample size of 2,
    // so it decodes to 2000x1500.
    options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    // The same options object is reused, so the computed inSampleSize applies to this second, real
    // decode.
    return BitmapFactory.decodeFile(path, options);
  }

  private static int scaleDimension(int originalWidth, int originalHeight, int targetWidth) {
    // Keeps the original aspect ratio: 1000 * 3000 / 4000 = 750. Returns 0 when the bounds pass
    // left outWidth at zero or below.
    return originalWidth > 0 ? (targetWidth * originalHeight) / originalWidth : 0;
  }

  private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int sampleSize = 1;

    // Images already within both limits keep sample size 1 and are never upscaled.
    if (height > reqHeight || width > reqWidth) {

      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((halfHeight / sampleSize) > reqHeight
          && (halfWidth / sampleSize) > reqWidth) {
        // Trace for 4000x3000 with request 1000x750: halves are 2000 and 1500, both larger at size
        // 1, so the size doubles to 2; then 2000/2 = 1000 is not above 1000, so the loop stops at
        // 2.
        sampleSize *= 2;
      }
    }

    return sampleSize;
  }

  public static void saveBitmap(Bitmap bitmap, String targetPath) {
    if (bitmap == null || TextUtils.isEmpty(targetPath)) return;

    try {
      final FileOutputStream out = new FileOutputStream(targetPath);
      try {
        // Quality 100 is used; any extension other than png, including jpg, gif or none, is
        // written as JPEG.
        bitmap.compress(FileHelper.isPngFile(targetPath) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
      } finally {
        if (out != null) {
          out.close();
        }
      }
    } catch (IOException ignored) {
    }
  }

  public static void recycleBitmap(Bitmap bitmap) {
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }

  public static void recycleImage(ImageView imageView) {
    if (imageView != null) {
      final Drawable drawable = imageView.getDrawable();
      // The view drops the drawable before its bitmap is recycled, so it does not go on to draw a
      // recycled bitmap.
      imageView.setImageDrawable(null);

      if (drawable instanceof BitmapDrawable) {
        final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        recycleBitmap(bitmap);
      }
    }
  }

  public static Bitmap decodeResource(Context context, int resId) {
    // The stream is closed in the finally block even when decoding throws; a failure to close is
    // ignored.
    final InputStream is = context.getResources().openRawResource(resId);
    try {
      return BitmapFactory.decodeStream(is, null, createDecodeOptions());
    } finally {
      try {
        is.close();
      } catch (IOException ignored) {
      }
    }
  }

  public static Bitmap decodeFile(String path) {
    return BitmapFactory.decodeFile(path, createDecodeOptions());
  }

  private static BitmapFactory.Options createDecodeOptions() {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // RGB_565 stores 2 bytes per pixel and has no alpha channel, half the size of ARGB_8888.
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    options.inPurgeable = true;
    options.inInputShareable = true;
    return options;
  }

  public static Bitmap scaleToWidth(Bitmap origin, int width) {
    // Height follows the aspect ratio: a 400x200 bitmap scaled to width 100 becomes 100x50.
    return Bitmap.createScaledBitmap(origin,
        width, (int) ((float) width / origin.getWidth() * origin.getHeight()), true);
  }

  public static Bitmap scaleToHeight(Bitmap origin, int height) {
    return Bitmap.createScaledBitmap(origin,
        (int) ((float) height / origin.getHeight() * origin.getWidth()), height, true);
  }

  public static Bitmap scaleWithin(Bitmap origin, int newWidth, int newHeight) {
    float scaleWidth = ((float) newWidth) / origin.getWidth();
    float scaleHeight = ((float) newHeight) / origin.getHeight();
    // Takes the smaller ratio so both sides fit: 400x200 into 100x100 gives ratios 0.25 and 0.5,
    // so 0.25 and a 100x50 result.
    float proportion = scaleWidth > scaleHeight ? scaleHeight : scaleWidth;
    return Bitmap.createScaledBitmap(origin,
        (int) (origin.getWidth() * proportion), (int) (origin.getHeight() * proportion), true);
  }

  public static Bitmap scaleToBox(Bitmap origin, int width, int height) {
    // The result is sized to about width by height, without keeping the aspect ratio.
    float scale = (float) height / origin.getHeight();
    return Bitmap.createScaledBitmap(origin,
        (int) ((float) width / origin.getWidth() * origin.getWidth()), (int) (scale * origin.getHeight()), true);
  }
}
