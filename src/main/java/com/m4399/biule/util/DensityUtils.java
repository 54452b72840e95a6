/*
 * Converts between dp, sp and pixels and reads screen size, all from the context's DisplayMetrics.
 */
package com.m4399.biule.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DensityUtils {

  private DensityUtils() {
  }

  public static int dpToPx(Context context, float dpValue) {
    final float scale = getDensity(context);
    // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10dp at
    // density 1.5 is 15.0 + 0.5, which gives 15.
    return (int) (dpValue * scale + 0.5f);
  }

  public static int pxToDp(Context context, float pxValue) {
    final float scale = getDensity(context);
    return (int) (pxValue / scale + 0.5f);
  }

  public static int pxToSp(Context context, float px) {
    DisplayMetrics displayMetrics = getDisplayMetrics(context);
    // scaledDensity also includes the user's font scale, so sp results change with that setting,
    // unlike the dp conversions.
    return (int) (px / displayMetrics.scaledDensity + 0.5f);
  }

  public static int spToPx(Context context, float sp) {
    DisplayMetrics displayMetrics = getDisplayMetrics(context);
    return (int) (sp * displayMetrics.scaledDensity + 0.5f);
  }

  public static float getDensity(Context context) {
    return context.getResources().getDisplayMetrics().density;
  }

  public static DisplayMetrics getDisplayMetrics(Context context) {
    return context.getResources().getDisplayMetrics();
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * dp值转像素值
   */
  public static float dpToPxDimension(float dpValue, Context context) {
    // Unlike dpToPx, this returns the unrounded float.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        context.getResources().getDisplayMetrics()
    );
  }

  /**
   * 根据屏幕dpi,将像素值转化为dp值
   */
  public static float pxToDpByDpi(float px, Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // 160 dpi is Android's baseline density: at 480 dpi the factor is 3.0, so 90px becomes 30.
    float logicalDensity = metrics.densityDpi / 160.f;
    return px / logicalDensity;
  }
}
