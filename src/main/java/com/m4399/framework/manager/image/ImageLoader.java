/*
 * Wraps Glide so that images load with the same options everywhere. display and
 * displayWithListener skip the load when the context or view is null, the url is empty, or the
 * context is destroyed. Otherwise createBuilder picks bitmap decoding with fitCenter for non-GIF
 * URLs and original-size loading for GIFs. applyToView then sets disk and memory caching and an
 * optional fade-in before it starts the load. Requests whose URL starts with "http:" carry a fixed
 * referer header through GlideUrl.
 */
package com.m4399.framework.manager.image;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.m4399.framework.utils.ActivityUtils;
import com.m4399.framework.utils.FileNameUtils;

import java.util.UUID;

/**
 * 图片加载类，直接封装Glide
 */
public class ImageLoader {
    //实例
    private static ImageLoader mInstance;
    //referer头部
    private Headers headers = new LazyHeaders.Builder()
            .addHeader("referer", "http://www.portal.example")
            .build();
    //淡入加载动画
    private ViewPropertyAnimation.Animator animator = new ViewPropertyAnimation.Animator() {
        // Fades the view from transparent to opaque over 1500 ms. Below Honeycomb, where
        // View.setAlpha and ObjectAnimator are missing, the image appears without animation.
        @Override
        public void animate(View view) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                view.setAlpha(0f);
                ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                fadeAnim.setDuration(1500);
                fadeAnim.start();
            }
        }
    };

    private ImageLoader() {

    }

    /**
     * 获取实例
     *
     * @return instance
     */
    public static ImageLoader getInstance() {
        // Locking on the class makes concurrent first calls share a single instance.
        synchronized (ImageLoader.class) {
            if (mInstance == null) {
                mInstance = new ImageLoader();
            }
        }
        return mInstance;
    }

    private GenericRequestBuilder createBuilder(Context context, String url, int defaultId) {
        // The file-name test sends GIFs down a path without asBitmap, so they are not forced into
        // a single still bitmap.
        if (!FileNameUtils.isGifFile(url)) {
            return createBitmapBuilder(context, url, defaultId);
        }else {
            return createSizedBuilder(context, url, defaultId);
        }
    }

    private GenericRequestBuilder createBitmapBuilder(Context context, String url, int defaultId) {
        // "https:" URLs do not match this prefix, so they load without the referer header.
        if(url.startsWith("http:")) {
            return Glide.with(context).load(new GlideUrl(url,headers)).asBitmap().fitCenter().placeholder(defaultId);
        }else {
            return Glide.with(context).load(url).asBitmap().fitCenter().placeholder(defaultId);
        }
    }

    private GenericRequestBuilder createSizedBuilder(Context context, String url, int defaultId) {
        if(url.startsWith("http:")) {
            // SIZE_ORIGINAL keeps the source dimensions instead of scaling to the view's size.
            return  Glide.with(context).load(new GlideUrl(url,headers)).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).fitCenter().placeholder(defaultId);
        }else {
            return  Glide.with(context).load(url).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).fitCenter().placeholder(defaultId);
        }
    }


    private void applyToView(ImageView imageview, GenericRequestBuilder builder, boolean skipMemoryCache, boolean cache, boolean animate) {
        if(builder != null) {
            if (cache) {
                builder.diskCacheStrategy(DiskCacheStrategy.ALL);
            } else {
                //保证不缓存
                builder.diskCacheStrategy(DiskCacheStrategy.NONE);
                // A random signature gives every request a new cache key, so no cache can return
                // an earlier result for the same URL, even if skipMemoryCache is false.
                builder.signature(new StringSignature(UUID.randomUUID().toString()));
            }
            // This is independent of the disk setting: cache=true with skipMemoryCache=true still
            // uses the disk but skips memory.
            builder.skipMemoryCache(skipMemoryCache);
            if (animate) {
                builder.animate(animator);
            }
            // into starts the request, so every option must be set before this call.
            builder.into(imageview);
        }
    }

    public void display(Context context, ImageView imageview, String url, int defaultId, boolean skipMemoryCache, boolean cache, boolean animate) {
        // Returning early avoids asking Glide.with to start a load for a destroyed Activity, which
        // Glide refuses.
        if (context == null || imageview == null || TextUtils.isEmpty(url) || ActivityUtils.isContextDestroyed(context)) {
            return;
        }
        applyToView(imageview, createBuilder(context, url, defaultId), skipMemoryCache, cache, animate);
    }

    /**
     * 加载图片并设置请求监听
     *
     * @param context     一般为Activity
     * @param imageview   预加载的视图
     * @param defaultId   加载中显示的图片资源Id
     */
    public void displayWithListener(Context context, ImageView imageview, RequestListener listener, String url, int defaultId, boolean skipMemoryCache, boolean cache, boolean animate) {
        if (context == null || imageview == null || TextUtils.isEmpty(url) || ActivityUtils.isContextDestroyed(context)) {
            return;
        }
        GenericRequestBuilder builder = createBuilder(context, url, defaultId);
        // The listener is attached before applyToView starts the load, so it receives that load's
        // outcome.
        builder.listener(listener);
        applyToView(imageview, builder, skipMemoryCache, cache, animate);
    }

    /**
     * 通过Target加载图片，可以直接加载Bitmap资源
     *
     * @param context 一般为Activity
     * @param baseTarget 目标
     * @param url 网络图片地址
     */
    public void loadInto(Context context, BaseTarget baseTarget, String url) {
        if (context == null || baseTarget == null || TextUtils.isEmpty(url) || ActivityUtils.isContextDestroyed(context)) {
            return;
        }
        // Unlike display, this path adds no referer header, placeholder or cache settings. GIFs
        // load as GIFs at their original size.
        if (!FileNameUtils.isGifFile(url)) {
            Glide.with(context).load(url).asBitmap().into(baseTarget);
        } else {
            Glide.with(context).load(url).asGif().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(baseTarget);
        }
    }

    /**
     * 只做逻辑上的图片缓存，不会做视觉上的修改
     *
     * @param context 上下文
     * @param baseTarget 目标
     * @param requestUrl 请求地址
     */
    public void preload(Context context, BaseTarget baseTarget, String requestUrl) {
        if (context == null || baseTarget == null || TextUtils.isEmpty(requestUrl) || ActivityUtils.isContextDestroyed(context)) {
            return;
        }
        // downloadOnly fetches the image into Glide's disk cache and hands the file to the target
        // without decoding or showing it. The referer header is added whatever the URL scheme.
        Glide.with(context).load(new GlideUrl(requestUrl,headers)).downloadOnly(baseTarget);
    }
}
