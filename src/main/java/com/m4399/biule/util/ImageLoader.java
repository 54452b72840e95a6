/*
 * Wraps Glide for the app's image views and picks placeholder, animation, crop and disk-cache
 * options for each kind of image. Each URL loader first checks for an empty URL and cancels any
 * pending request on the view, so a recycled view does not show an old image; avatars show the
 * default avatar instead. getCacheSize walks Glide's photo cache directory and adds up its file
 * sizes.
 */
package com.m4399.biule.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;

import java.io.File;

/**
 * 网络图片的加载（Glide）。地址为空时只清掉视图上原来的请求和图片。
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static BitmapPool getBitmapPool() {
        // Uses the application context, so this is Glide's process-wide pool.
        return Glide.get(Biule.getContext()).getBitmapPool();
    }

    /**
     * 图片磁盘缓存占用的字节数。
     */
    public static long getCacheSize() {
        File cacheDir = Glide.getPhotoCacheDir(Biule.getContext());
        return sizeOf(cacheDir);
    }

    /**
     * Recursive sum of file lengths. A missing path counts as 0, and a directory whose listFiles
     * returns null adds nothing.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * 取消视图上的请求，并清掉已显示的图片（列表项回收时）。
     */
    public static void clear(ImageView view) {
        Glide.clear(view);
    }

    /**
     * 取消视图上还没完成的请求。
     */
    public static void cancel(ImageView view) {
        Glide.clear(view);
    }

    private static boolean clearIfEmpty(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            // Clearing before setting null stops a late request from writing into the view
            // afterwards.
            Glide.clear(view);
            view.setImageDrawable(null);
            return true;
        }
        return false;
    }

    /**
     * 普通图片：先显示占位色，加载完成后淡入。
     */
    public static void load(Context context, ImageView view, String url) {
        if (clearIfEmpty(view, url)) {
            return;
        }
        // SOURCE caches the downloaded original rather than resized copies, so the same URL shown
        // at another size is not downloaded again.
        Glide.with(context).load(url)
                .placeholder(R.color.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }

    /**
     * 应用内的大图资源：交给 Glide 解码，按视图大小缩放，不在主线程上解码。
     */
    public static void load(Context context, int resId, ImageView view) {
        // dontAnimate shows the decoded resource at once, without a cross-fade.
        Glide.with(context).load(resId)
                .dontAnimate()
                .into(view);
    }

    /**
     * 大图：保留原尺寸比例居中裁剪，带占位色。
     */
    public static void loadImage(Context context, ImageView view, String url) {
        if (clearIfEmpty(view, url)) {
            return;
        }
        Glide.with(context).load(url)
                .placeholder(R.color.placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }

    /**
     * 图标：不要占位和动画，直接替换。
     */
    public static void loadIcon(Context context, ImageView view, String url) {
        if (clearIfEmpty(view, url)) {
            return;
        }
        // No disk-cache strategy is set, so Glide's default caching applies to icons.
        Glide.with(context).load(url)
                .dontAnimate()
                .into(view);
    }

    /**
     * 挂件、边框这类叠在上层的透明图：不要占位和动画，以免遮住下层。
     */
    public static void display(Context context, ImageView view, String url) {
        if (clearIfEmpty(view, url)) {
            return;
        }
        Glide.with(context).load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }

    /**
     * 头像：加载失败或没有头像时显示默认头像。
     */
    public static void loadAvatar(Context context, ImageView view, String url) {
        // An empty URL shows the default avatar rather than a blank view, after cancelling any
        // request that could overwrite it.
        if (TextUtils.isEmpty(url)) {
            Glide.clear(view);
            view.setImageResource(R.drawable.app_icon_avatar);
            return;
        }
        // The same drawable serves as placeholder and error image, so an avatar that is loading or
        // has failed looks the same as a missing one.
        Glide.with(context).load(url)
                .placeholder(R.drawable.app_icon_avatar)
                .error(R.drawable.app_icon_avatar)
                .dontAnimate()
                .into(view);
    }

    /**
     * 头饰（头像上的挂件）
     */
    public static void loadHeadgear(Context context, ImageView view, String url) {
        // Uses display's options, so headgear and frames behave the same way.
        display(context, view, url);
    }

    /**
     * 头像边框
     */
    public static void loadPurfle(Context context, ImageView view, String url) {
        display(context, view, url);
    }
}
