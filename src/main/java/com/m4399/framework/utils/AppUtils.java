/*
 * Gathers app and process information through the ActivityManager and PackageManager of the global
 * application object from BaseApplication. It finds the foreground package, loads icons
 * (getAppIconBitmap turns getInstalledAppIcon's Drawable into a Bitmap through BitmapUtils), kills
 * other apps' background processes, lists browser packages, and can send the user home and end the
 * VM. Several lookups catch exceptions and return an empty, null, zero or false result instead of
 * throwing.
 */
package com.m4399.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import com.m4399.framework.BaseApplication;

import java.util.List;

import timber.log.Timber;

/**
 * APP工具类
 * 用于处理与APP信息、状态有关的通用操作
 */
public class AppUtils {

	/**
	 * Appended to the browser list by getBrowserPackageNames and matched against installed
	 * packages by isQQInstalled.
	 */
	protected final static String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

	/**
	 * 获取前台应用的包名
	 * 
	 * @return 前台应用的包名
	 */
	public static String getForegroundPackageName() {
		String currentApp = "";
		ActivityManager activityManager = (ActivityManager) BaseApplication.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		try {
			// From API 21 (LOLLIPOP) the first running process marked IMPORTANCE_FOREGROUND is
			// taken; older versions read the top activity of the most recent task.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
				if (appProcesses != null) {
					for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
						if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
							currentApp = appProcess.processName;
							break;
						}
					}
				}

			} else {
				List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
				if (tasks != null && tasks.size() > 0) {
					currentApp = tasks.get(0).topActivity.getPackageName();
				}
			}
			// Fallback when neither branch found a name: the first entry of the process list is
			// used whatever its importance; a null list throws here, the catch logs it and "" is
			// returned.
			if (TextUtils.isEmpty(currentApp)) {
				List<ActivityManager.RunningAppProcessInfo> appTasks = activityManager.getRunningAppProcesses();
				if (appTasks.size() > 0) {
					currentApp = appTasks.get(0).processName;
				}
			}
		} catch (Exception e) {
			Timber.e(e, "Error occured getRunningPackageName");
		}

		return currentApp;
	}

	/**
	 * 获取安装应用的图标
	 * 
	 * @return 应用的图标
	 */
	public static Drawable getAppIcon(String packageName) {
		Drawable drawableIcon = null;
		PackageManager packManager;
		try {
			packManager = BaseApplication.getApplication().getPackageManager();
			if (packManager != null) {
				// getApplicationIcon throws NameNotFoundException for a package that isn't
				// installed, and the catch then leaves the result null.
				drawableIcon = packManager.getApplicationIcon(packageName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawableIcon;
	}

	/**
	 * 是否通过Action启动Activity
	 * @param src Activity
	 * @param actionName Action名
	 */
	public static boolean isLaunchedWithAction(Activity src, String actionName) {
		Intent i = src.getIntent();
		// This is a prefix match: with actionName "a.b.ACTION", an intent action "a.b.ACTION_OPEN"
		// also returns true.
		if (!TextUtils.isEmpty(i.getAction()) && i.getAction().startsWith(actionName)) {
			return true;
		}
		return false;
	}

	/**
	 * Same lookup as getAppIcon: null when the package isn't installed or any exception occurs.
	 */
	public static Drawable getInstalledAppIcon(String packageName) {
		Drawable drawableIcon = null;
		PackageManager packManager;
		try {
			packManager = BaseApplication.getApplication().getPackageManager();
			if (packManager != null) {
				drawableIcon = packManager.getApplicationIcon(packageName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawableIcon;
	}

	/**
	 * A missing icon yields null, since drawableToBitmap returns null for a null Drawable.
	 */
	public static Bitmap getAppIconBitmap(String packageName){
		return BitmapUtils.drawableToBitmap(getInstalledAppIcon(packageName));
	}

	/**
	 * 退出到Home界面
	 */
	public static void exitToHome() {
		final Context context = BaseApplication.getApplication();
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		// The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
		// start an activity from it.
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The home screen is requested first, then System.exit(0) ends this process.
		context.startActivity(home);
		//退出应用，关闭虚拟机
		System.exit(0);
	}

	/**
	 * 关闭后台进程
	 *
	 * @return 释放的内存估算值
	 */
	public static long killBackgroundProcesses(String packageNameFilter) {
		// Sum of the private dirty memory of the processes killed, converted as below; 0 if
		// anything throws.
		long memDelta = 0;
		try {
			final Context context = BaseApplication.getApplication();
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> info = activityManager.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo apinfo : info) {
				String targetPackage = apinfo.processName;
				// Processes whose name starts with this app's package name, including any
				// subprocess names beginning with it, are never killed.
				if (targetPackage.startsWith(BaseApplication.getApplication().getPackageName())) {
					continue;
				}
				//过滤
				if (targetPackage.contains(packageNameFilter)) {
					continue;
				}
				//只处理可见及优先级更低的进程
				if (apinfo.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
					int[] pids = new int[1];
					pids[0] = apinfo.pid;
					Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(pids);
					// Processes reporting zero total PSS are skipped and left running.
					if (memoryInfo[0].getTotalPss() == 0) {
						continue;
					}
					// getTotalPrivateDirty is in kilobytes; multiplying by 1000 gives an
					// approximate byte count, e.g. 2048 KB adds 2,048,000.
					memDelta += memoryInfo[0].getTotalPrivateDirty() * 1000;//byte
					// The process name is passed as the package name; this call needs the
					// KILL_BACKGROUND_PROCESSES permission.
					activityManager.killBackgroundProcesses(targetPackage);
				}
			}
			return memDelta;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 检测当前进程是否为指定名称的进程
	 * @param processName 进程名
     */
	public static boolean isProcessRunning(String processName) {
		final Context context = BaseApplication.getApplication();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
		if (processInfos != null){
			// Only this process's own entry is compared, so the result says whether the calling
			// process has the given name, not whether such a process runs elsewhere.
			int myPid = android.os.Process.myPid();
			for (ActivityManager.RunningAppProcessInfo process: processInfos) {
				if (process.pid == myPid && processName.equals(process.processName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取系统所有浏览器的包名
	 */
	public static String getBrowserPackageNames() {
		// The URL only serves to find activities that handle ACTION_VIEW for http links.
		final String INTENT_URL = "http://www.google.com";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(INTENT_URL);
		intent.setData(content_url);
		List<ResolveInfo> list = BaseApplication.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		StringBuilder stringBuilder = new StringBuilder();
		for (ResolveInfo info : list) {
			stringBuilder.append(info.activityInfo.packageName);
			// Every name is followed by a comma, so without QQ the string ends with ","; with it
			// installed the QQ package comes last, e.g. "a.browser,b.browser," plus
			// QQ_PACKAGE_NAME.
			stringBuilder.append(",");
		}
		//已安装QQ时追加QQ的包名
		if (isQQInstalled(BaseApplication.getApplication())) {
			stringBuilder.append(QQ_PACKAGE_NAME);
		}
		return stringBuilder.toString();
	}

	public static boolean isQQInstalled(Context context) {
		try {
			// Scans every installed package for an exact name match; returns false if the scan
			// throws.
			List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
			for (PackageInfo packageInfo : packageInfoList) {
				if (QQ_PACKAGE_NAME.equals(packageInfo.packageName)) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
