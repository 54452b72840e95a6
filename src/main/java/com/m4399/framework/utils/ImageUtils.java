/*
 * Static helpers that display and download images through the ImageLoader singleton. The display
 * overloads fill in one default per step until displayWithFlags or displayWithListenerFlags hands
 * everything to ImageLoader. The listener chain also runs its own network check and wraps the
 * caller's ImageRequestListener in a Glide RequestListener. displayUrlWithListener and
 * downloadImage use SimpleTarget callbacks instead: the first sets the view itself, the second
 * decodes a downloaded file.
 */
package com.m4399.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.manager.image.ImageLoader;
import com.m4399.framework.manager.network.NetworkMonitor;

import java.io.File;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * Default chain: cached false, then showImageOnWifi true, then withAnimation false.
     */
    public static void display(Context context, ImageView imageView, String url, int defaultResId) {
        displayCached(context, imageView, url, defaultResId, false);
    }

    public static void displayCached(Context context,
                                     ImageView imageView,
                                     String imageUrl,
                                     int defaultResId,
                                     boolean cached) {
        displayWithOptions(context, imageView, imageUrl, defaultResId, cached, true);
    }

    public static void displayWithOptions(Context context,
                                          ImageView imageView,
                                          String imageUrl,
                                          int defaultResId,
                                          boolean cached,
                                          boolean showImageOnWifi) {
        displayWithFlags(context, imageView, imageUrl, defaultResId, cached, showImageOnWifi, false);
    }

    /**
     * Last step of the plain chain. Every argument goes to ImageLoader.display unchanged, and no
     * network check happens in this class.
     */
    public static void displayWithFlags(Context context,
                                        ImageView imageView,
                                        String imageUrl,
                                        int defaultResId,
                                        boolean cached,
                                        boolean showImageOnWifi,
                                        boolean withAnimation) {
        ImageLoader.getInstance().display(context,
                imageView,
                imageUrl,
                defaultResId,
                cached,
                showImageOnWifi,
                withAnimation);
    }

    /**
     * Listener chain: cached defaults to false, then displayWithListenerCached adds
     * showImageOnWifi true and withAnimation false.
     */
    public static void displayWithListener(Context context,
                                           ImageView imageView,
                                           ImageRequestListener listener,
                                           String imageUrl,
                                           int defaultResId) {
        displayWithListenerCached(context, imageView, listener, imageUrl, defaultResId, false);
    }

    public static void displayWithListenerCached(Context context,
                                                  ImageView imageView,
                                                  ImageRequestListener listener,
                                                  String imageUrl,
                                                  int defaultResId,
                                                  boolean cached) {
        displayWithListenerFlags(context, imageView, listener, imageUrl, defaultResId, cached, true, false);
    }

    /**
     * Same as displayWithListenerCached but with the caller's showImageOnWifi; animation stays
     * off.
     */
    public static void displayWithListenerOptions(Context context,
                                                  ImageView imageView,
                                                  ImageRequestListener listener,
                                                  String imageUrl,
                                                  int defaultResId,
                                                  boolean cached,
                                                  boolean showImageOnWifi) {
        displayWithListenerFlags(context, imageView, listener, imageUrl, defaultResId, cached, showImageOnWifi, false);
    }

    public static void displayWithListenerFlags(final Context context,
                                                final ImageView imageView,
                                                final ImageRequestListener listener,
                                                String imageUrl,
                                                int defaultResId,
                                                boolean cached,
                                                boolean showImageOnWifi,
                                                boolean withAnimation) {

        // The decision below reads the stored IS_WIFI_LOAD_IMAGE setting, not the showImageOnWifi
        // argument; that argument is only passed on to ImageLoader.
        boolean showImageOnWifiSetting = (Boolean) ConfigStore.getConfig(SysConfigKey.IS_WIFI_LOAD_IMAGE);
        // 如果不是在Wifi状态下或在Wifi状态下不加载图片时，不显式加载图片
        boolean isWifi = NetworkMonitor.getCurrent().getType() == 999;
        // Loads proceed when getType() returns 999 (Wi-Fi) or the wifi-only setting is off.
        boolean showImage = isWifi || !showImageOnWifiSetting;
        // A blocked load shows defaultResId and returns at once, so the listener gets no callback
        // at all, not even onBefore or onException.
        if (!showImage) {
            if (imageView != null) {
                imageView.setImageResource(defaultResId);
            }
            return;
        }

        // Adapts Glide's callbacks to the caller's void ImageRequestListener. Errors are
        // forwarded, but Glide still handles them.
        RequestListener requestListener = new RequestListener() {

            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onException(e);
                }
                // return true应该是处理过了
                // return true后就不会显示默认图了面了
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                // A null or recycled bitmap is claimed as handled (true), so Glide does not
                // display it, and the caller is not notified.
                boolean requestDisabled = resource == null || (resource instanceof Bitmap && ((Bitmap)resource).isRecycled());
                if (requestDisabled) {
                    return true;
                }
                // The caller hears only about loads into an ImageView target. The result returned
                // to Glide is false either way, so the caller cannot stop the resource from being
                // set.
                if (listener != null && target instanceof ImageViewTarget) {
                    listener.onResourceReady(resource, isFromMemoryCache, isFirstResource);
                }
                return false;
            }
        };
        ImageLoader.getInstance().displayWithListener(context,
                imageView,
                requestListener,
                imageUrl,
                defaultResId,
                cached,
                showImageOnWifi,
                withAnimation);
    }

    /**
     * Listener-free shortcut; like displayUrlWithListener, it has no network check and no default
     * image.
     */
    public static void displayUrl(Context context, ImageView imageView, String url) {
       displayUrlWithListener(context, imageView, null, url);
    }

    /**
     * Passes a SimpleTarget to ImageLoader.loadInto; the target itself sets the result on the
     * view. A null view means nothing is loaded. onBefore fires from onLoadStarted, when the load
     * begins.
     */
    public static void displayUrlWithListener(Context context, final ImageView imageView,
                                              final ImageRequestListener listener, String imageUrl) {
        if (imageView == null) return;
        SimpleTarget simpleTarget = new SimpleTarget() {

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (listener != null) {
                    listener.onBefore();
                }
            }

            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                // Assumes loadInto delivers either a Bitmap or a Drawable, since every non-Bitmap
                // result is cast to Drawable.
                if (resource instanceof Bitmap) {
                    imageView.setImageBitmap((Bitmap)resource);
                } else {
                    imageView.setImageDrawable((Drawable)resource);
                }
                if (listener != null) {
                    // SimpleTarget does not expose the cache flags, so false is passed for both.
                    listener.onResourceReady(resource, false, false);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    listener.onException(e);
                }
            }
        };
        ImageLoader.getInstance().loadInto(context, simpleTarget, imageUrl);
    }

    /**
     * 下载图片
     */
    public static void downloadImage(Context context,
                                     final ImageRequestListener<Bitmap> listener,
                                     String url) {
        // The resource from ImageLoader.preload is cast to File, decoded with BitmapFactory and
        // handed to the listener. The listener may get null if the file is not a decodable image,
        // and decoding is skipped when there is no listener.
        SimpleTarget simpleTarget = new SimpleTarget() {

            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                onFileReady((File) resource, glideAnimation);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (listener != null) {
                    listener.onBefore();
                }
            }

            private void onFileReady(File result, GlideAnimation<? super File> animation) {
                if (listener != null) {
                    Bitmap resultBitmap = BitmapFactory.decodeFile(result.getAbsolutePath());
                    listener.onResourceReady(resultBitmap, false, false);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    listener.onException(e);
                }
            }
        };
        ImageLoader.getInstance().preload(context, simpleTarget, url);
    }

    /**
     * Unlike ImageProvide.ImageRequestListener, every callback here returns void, so a caller
     * cannot tell Glide that an event was handled.
     */
    public interface ImageRequestListener<R> {
        void onBefore();
        void onException(final Exception e);
        void onResourceReady(R resource, boolean isFromMemoryCache, boolean isFirstResource);
    }

}
