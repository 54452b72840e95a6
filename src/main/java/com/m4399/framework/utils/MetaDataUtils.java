/*
 * Reads typed values from the app's manifest meta-data. The ApplicationInfo is fetched once with
 * GET_META_DATA and cached in a static field, and each call then uses the Bundle getter for the
 * requested type.
 */
package com.m4399.framework.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.m4399.framework.BaseApplication;

public class MetaDataUtils {

  private static ApplicationInfo applicationInfo;

  public static Object getMetaData(String key, MetaDataType type) {
    Object result = null;
    try {
      if (applicationInfo == null) {
        applicationInfo = BaseApplication.getApplication().getPackageManager()
            .getApplicationInfo(BaseApplication.getApplication().getPackageName(),
                PackageManager.GET_META_DATA);
      }
      switch (type) {
        case INTEGER:
          // Bundle's primitive getters return 0, false or 0.0 for a missing or differently typed
          // key. Only STRING, or a thrown exception, gives null.
          result = applicationInfo.metaData.getInt(key);
          break;
        case STRING:
          result = applicationInfo.metaData.getString(key);
          break;
        case BOOLEAN:
          result = applicationInfo.metaData.getBoolean(key);
          break;
        case LONG:
          result = applicationInfo.metaData.getLong(key);
          break;
        case FLOAT:
          result = applicationInfo.metaData.getFloat(key);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public enum MetaDataType {
    BOOLEAN, INTEGER, STRING, LONG, FLOAT
  }
}
