/*
 * Fluent wrapper over Glide image requests. from(context) makes a fresh instance, which is
 * disabled when the context is already destroyed; load(url) creates the request builder, the
 * option methods adjust it, and into or intoSize apply the cache, network and listener settings
 * before starting the request. While disabled, every method that touches the builder returns at
 * once, so a chain on a dead context does nothing. loadInto and downloadOnly start their own
 * requests with custom targets, apart from load. One fade-in animator and one header set are
 * static and shared by all instances.
 */
package com.m4399.framework.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.manager.network.NetworkMonitor;

import java.io.File;
import java.util.UUID;

/**
 * 图片加载
 *
 */
public class ImageProvide {

    /**
     * Built once by the first from() call. It makes the view transparent and then fades it in over
     * 1500 ms, on API 11 (Honeycomb) and later only.
     */
    private static ViewPropertyAnimation.Animator fadeInAnimator;
    private static Headers headers;


    /**
     * Kept so that into() can put a placeholder on the view itself when applyOptions refuses the
     * request; the resource id takes priority over the drawable.
     */
    private Drawable placeholderDrawable;
    private String url;
    private int placeholderResId;
    private int errorResId;

    private RequestManager requestManager;
    /**
     * Null until load() runs, so option methods must follow load(). It is reassigned after
     * fitCenter, centerCrop, asGif, asBitmap and applyOptions, because those conversions return a
     * new builder.
     */
    private GenericRequestBuilder requestBuilder;

    /**
     * These flags are read only when applyOptions runs, so they can be set before or after load().
     */
    private boolean cacheEnabled = true;
    private boolean animateOnLoad = false;
    private boolean wifiCheckEnabled = true;

    /**
     * Set in from(); when true, requestManager stays null.
     */
    private boolean imageLoadDisabled;

    /**
     * In applyOptions, the results of onException and onResourceReady are handed back to Glide, so
     * returning true tells Glide the event is handled and it skips its own error image or target
     * update.
     */
    public interface ImageRequestListener<R> {
        void onBefore();

        boolean onException(final Exception e);

        boolean onResourceReady(R resource, boolean isFromMemoryCache, boolean isFirstResource);
    }

    private ImageRequestListener requestListener;

    private ImageProvide() {
    }

    public static ImageProvide from(Context context) {
        if (headers == null) {
            // This header is attached only to URLs starting with "http:" in load(), and always in
            // downloadOnly().
            headers = new LazyHeaders.Builder().addHeader("referer", "http://www.site.example").build();
        }
        if (fadeInAnimator == null) {
            fadeInAnimator = new ViewPropertyAnimation.Animator() {
                @Override
                public void animate(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        view.setAlpha(0f);
                        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1500).start();
                    }
                }
            };
        }
        ImageProvide imageProvide = new ImageProvide();
        // A destroyed context never reaches Glide.with.
        imageProvide.imageLoadDisabled = ActivityUtils.isContextDestroyed(context);
        if (!imageProvide.imageLoadDisabled) {
            imageProvide.requestManager = Glide.with(context);
        }
        return imageProvide;
    }

    /**
     * Must run before any option method, because those call into the builder created here; a null
     * url throws NullPointerException at startsWith.
     */
    public ImageProvide load(String url) {
        if(imageLoadDisabled) return this;
        this.url = url;
        if (url.startsWith("http:")) {
            requestBuilder = requestManager.load(new GlideUrl(url, headers));
        } else {
            requestBuilder = requestManager.load(url);
        }
        return this;
    }

    public ImageProvide placeholder(int resourceId) {
        if(imageLoadDisabled) return this;
        requestBuilder.placeholder(resourceId);
        placeholderResId = resourceId;
        return this;
    }

    public ImageProvide placeholderDrawable(Drawable drawable) {
        if(imageLoadDisabled) return this;
        requestBuilder.placeholder(drawable);
        placeholderDrawable = drawable;
        return this;
    }

    public ImageProvide error(int resourceId) {
        if(imageLoadDisabled) return this;
        requestBuilder.error(resourceId);
        errorResId = resourceId;
        return this;
    }

    public ImageProvide setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public ImageProvide skipMemoryCache(boolean value) {
        if(imageLoadDisabled) return this;
        requestBuilder.skipMemoryCache(value);
        return this;
    }

    /**
     * Applied to the builder at once: true uses the shared fade-in animator, false turns animation
     * off.
     */
    public ImageProvide animate(boolean value) {
        if(imageLoadDisabled) return this;
        if (value) {
            requestBuilder.animate(fadeInAnimator);
        } else {
            requestBuilder.dontAnimate();
        }
        return this;
    }

    public ImageProvide setAnimateOnLoad(boolean animateOnLoad) {
        this.animateOnLoad = animateOnLoad;
        return this;
    }

    public ImageProvide override(int width, int height) {
        if(imageLoadDisabled) return this;
        requestBuilder.override(width, height);
        return this;
    }

    public ImageProvide listener(ImageRequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public ImageProvide fitCenter() {
        if(imageLoadDisabled) return this;
        // These conversions act only while the builder is still a DrawableTypeRequest. After
        // asGif or asBitmap, later calls to fitCenter, centerCrop or the other converter do
        // nothing, so call order matters.
        if (requestBuilder instanceof DrawableTypeRequest) {
            requestBuilder = ((DrawableTypeRequest) requestBuilder).fitCenter();
        }
        return this;
    }

    public ImageProvide centerCrop() {
        if(imageLoadDisabled) return this;
        if (requestBuilder instanceof DrawableTypeRequest) {
            requestBuilder = ((DrawableTypeRequest) requestBuilder).centerCrop();
        }
        return this;
    }

    public ImageProvide setWifiCheck(boolean wifiCheckEnabled) {
        this.wifiCheckEnabled = wifiCheckEnabled;
        return this;
    }

    public ImageProvide asGif() {
        if(imageLoadDisabled) return this;
        if (requestBuilder instanceof DrawableTypeRequest) {
            requestBuilder = ((DrawableTypeRequest) requestBuilder).asGif();
        }
        return this;
    }

    public ImageProvide asBitmap() {
        if(imageLoadDisabled) return this;
        if (requestBuilder instanceof DrawableTypeRequest) {
            requestBuilder = ((DrawableTypeRequest) requestBuilder).asBitmap();
        }
        return this;
    }

    /**
     * The multiplier is a fraction of the target size; for example, 0.25 loads a quarter-size
     * preview first.
     */
    public ImageProvide thumbnail(float sizeMultiplier) {
        if(imageLoadDisabled) return this;
        requestBuilder.thumbnail(sizeMultiplier);
        return this;
    }

    /**
     * When applyOptions refuses the load, the view gets placeholderResId if it is positive, else
     * placeholderDrawable if one is set, else it is left unchanged. For example, placeholder(id)
     * with a blocked http: URL shows id and starts no Glide request.
     */
    public ImageProvide into(ImageView view) {
        if (view == null) return this;
        if(imageLoadDisabled) return this;
        boolean requestDisabled = !applyOptions();
        if (requestDisabled) {
            if (placeholderResId > 0) {
                view.setImageResource(placeholderResId);
            } else if (placeholderDrawable != null) {
                view.setImageDrawable(placeholderDrawable);
            }
        } else {
            requestBuilder.into(view);
        }
        return this;
    }

    /**
     * Loads at a fixed size with no view. Non-positive dimensions or a refused applyOptions make
     * it a no-op, and since the target is not an ImageViewTarget, the caller's listener never gets
     * onResourceReady.
     */
    public ImageProvide intoSize(int width, int height) {
        if (width <= 0 || height <= 0){
            return this;
        }
        if(imageLoadDisabled) return this;
        if(applyOptions()) {
            requestBuilder.into(width, height);
        }
        return this;
    }

    /**
     * Returns false without changing anything when the network check blocks the load. Otherwise it
     * sets disk caching, forces unconverted requests to bitmaps, calls onBefore and installs the
     * forwarding listener, then returns true.
     */
    private boolean applyOptions() {
        if (wifiCheckEnabled
                && url.startsWith("http:")
                && !isWifiAvailable()) {
            return false;
        }
        // With caching off, the random signature gives each request a unique cache key, so neither
        // the disk cache nor the memory cache returns an earlier result.
        if (cacheEnabled) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        } else {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(new StringSignature(UUID.randomUUID().toString()));
        }
        if (animateOnLoad) {
        }
        // A request never converted is forced to a bitmap. Animated GIFs therefore play only if
        // asGif was called first.
        if (!(requestBuilder instanceof GifTypeRequest)
                && requestBuilder instanceof DrawableTypeRequest) {
            requestBuilder = ((DrawableTypeRequest) requestBuilder).asBitmap();
        }

        // onBefore runs synchronously here, before the request is handed to Glide.
        if (requestListener != null) {
            requestListener.onBefore();
        }
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                if (requestListener != null) {
                    return requestListener.onException(e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                // A null or recycled bitmap is reported as handled, so Glide does not put it into
                // the target and the caller is not told.
                boolean requestDisabled = resource == null || (resource instanceof Bitmap && ((Bitmap) resource).isRecycled());
                if (requestDisabled) {
                    return true;
                }
                // Returning false lets Glide set the resource as usual.
                if (requestListener == null || !(target instanceof ImageViewTarget)) {
                    return false;
                }
                return requestListener.onResourceReady(resource, isFromMemoryCache, isFirstResource);
            }
        };
        requestBuilder.listener(listener);
        return true;
    }

    private boolean isWifiAvailable() {
        boolean showImageOnWifi = (boolean)ConfigStore.getConfig(SysConfigKey.IS_WIFI_LOAD_IMAGE);
        boolean isWifi = NetworkMonitor.getCurrent().getType() == 999;
        // Loading is allowed when getType() returns 999 or when the IS_WIFI_LOAD_IMAGE
        // setting is off.
        return (isWifi || !showImageOnWifi);
    }

    /**
     * Starts a separate request for the given url and overwrites requestBuilder, so earlier load()
     * and option calls have no effect here. It bypasses applyOptions, so no network check, cache
     * setting or header applies, and the listener's return values are ignored.
     */
    public ImageProvide loadInto(final String url, final ImageView view) {
        if (view == null) return this;
        if(imageLoadDisabled) return this;
        SimpleTarget simpleTarget = new SimpleTarget() {

            @Override
            public void onStart() {
                if (requestListener != null) {
                    requestListener.onBefore();
                }
            }

            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap)resource);
                } else {
                    view.setImageDrawable((Drawable)resource);
                }
                if (requestListener != null) {
                    // SimpleTarget does not expose the cache flags, so false is passed for both.
                    requestListener.onResourceReady(resource, false, false);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (requestListener != null) {
                    requestListener.onException(e);
                }
            }
        };

        // URLs accepted by FileNameUtils.isGifFile load as GIFs at their original pixel size; all
        // others load as bitmaps.
        if (!FileNameUtils.isGifFile(url)) {
            requestBuilder = requestManager.load(url).asBitmap();
        } else {
            requestBuilder = requestManager.load(url).asGif()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        requestBuilder.into(simpleTarget);
        return this;
    }

    /**
     * Fetches the url into Glide's download cache. With a listener set, it decodes the file and
     * passes the Bitmap to onResourceReady; decodeFile returns null for an undecodable file, so
     * the listener may receive null. Without a listener, the file is fetched but not decoded.
     */
    public ImageProvide downloadOnly(String url) {
        if(imageLoadDisabled) return this;
        SimpleTarget simpleTarget = new SimpleTarget() {

            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                onFileReady((File) resource, glideAnimation);
            }

            @Override
            public void onStart() {
                if (requestListener != null) {
                    requestListener.onBefore();
                }
            }

            private void onFileReady(File result, GlideAnimation<? super File> animation) {
                if (requestListener != null) {
                    Bitmap resultBitmap = BitmapFactory.decodeFile(result.getAbsolutePath());
                    requestListener.onResourceReady(resultBitmap, false, false);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (requestListener != null) {
                    requestListener.onException(e);
                }
            }
        };
        requestManager.load(new GlideUrl(url, headers)).downloadOnly(simpleTarget);
        return this;
    }

    /**
     * Cancels any pending Glide load for the view; no instance is needed.
     */
    public static void clear(View view) {
        Glide.clear(view);
    }
}
