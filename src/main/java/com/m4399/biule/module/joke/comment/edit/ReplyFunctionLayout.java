/*
 * A panel below the comment input that offers gallery and emotion buttons and previews one chosen
 * image. On every global layout of the root view it compares the visible window height with the
 * usable screen height to detect the soft keyboard. It reports show and dismiss to an
 * OnSoftKeyboardListener and remembers the keyboard height, so reCalHeight can size the panel to
 * match. Image loads go through Glide with listeners that, on success, show the delete button and
 * hide the picker buttons, and on failure clear the preview; both report the outcome through
 * OnPhotoChangeListener.
 */
package com.m4399.biule.module.joke.comment.edit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.m4399.biule.R;
import com.m4399.biule.app.BaseRelativeLayout;
import com.m4399.biule.media.SimpleFitTransformation;
import com.m4399.biule.module.base.emotion.EmotionWindow;
import com.m4399.biule.module.base.emotion.listener.OnSoftKeyboardListener;
import com.m4399.biule.util.ImageLoader;

import java.io.File;

public class ReplyFunctionLayout extends BaseRelativeLayout implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Keyboard visibility seen at the previous layout pass; the callbacks fire only when it
     * changes.
     */
    private boolean mLastVisible;
    private TextView mGallery;
    private TextView mEmotion;
    private ImageView mPhoto;
    private ImageView mDelete;
    /**
     * Set once the panel height has been matched to the keyboard, so reCalHeight resizes at most
     * once per instance.
     */
    private boolean mCalHeight;

    /**
     * These listeners are called without null checks, so each must be set before its event can
     * occur.
     */
    private OnGalleryClickListener mGalleryClickListener;
    private OnEmotionPackClickListener mEmotionClickListener;
    private OnDeleteClickListener mDeleteClickListener;
    private OnPhotoChangeListener mPhotoChangeListener;

    /**
     * Last keyboard height in pixels, measured on a show or hide change; it stays 0 until a
     * difference above 100 is seen.
     */
    private int mKeyboardHeight;
    private OnSoftKeyboardListener mSoftKeyboardListener;
    private RequestListener<File, GlideDrawable> mFileRequstListener = new FileRequestListener();
    private RequestListener<String, GlideDrawable> mNormalRequestListener = new UrlRequestListener();

    public ReplyFunctionLayout(Context context) {
        super(context);
    }

    public ReplyFunctionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReplyFunctionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onInit() {
        LayoutInflater.from(getContext()).inflate(R.layout.app_view_reply_function, this);
        // Registered on the root view so layout changes anywhere in the window reach
        // onGlobalLayout; the panel starts hidden.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        setVisibility(GONE);
    }

    @Override
    public void onFindView() {
        mGallery = (TextView) findView(R.id.gallery);
        mEmotion = (TextView) findView(R.id.emotion);
        mPhoto = (ImageView) findView(R.id.photo);
        mDelete = (ImageView) findView(R.id.delete);
    }

    @Override
    public void onInitView() {
        mGallery.setOnClickListener(this);
        mEmotion.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mPhoto.setVisibility(GONE);
        mDelete.setVisibility(GONE);
    }

    public void reCalHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Heights of 100 pixels or less count as not yet measured, so the call does nothing until
        // the keyboard has been seen.
        if ((mKeyboardHeight > 100) && !mCalHeight) {
            mCalHeight = true;
            getLayoutParams().height = mKeyboardHeight;
            setLayoutParams(params);
        }
    }

    public void setGallerySelectionVisible(boolean isVisible) {
        mEmotion.setVisibility(isVisible ? VISIBLE : GONE);
        mGallery.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        this.mSoftKeyboardListener = listener;
    }

    public void showPhoto(String path) {
        mPhoto.setVisibility(VISIBLE);
        // The delete button stays hidden until FileRequestListener reports that the local file
        // loaded; with the memory cache skipped, each call decodes the file again.
        mDelete.setVisibility(GONE);
        Glide.with(getContext())
                .load(new File(path))
                .placeholder(R.drawable.app_shape_rect_placeholder)
                .bitmapTransform(new SimpleFitTransformation(getContext()))
                .skipMemoryCache(true)
                .listener(mFileRequstListener)
                .into(mPhoto);
    }

    public void showEmotionPhoto(String url) {
        mPhoto.setVisibility(VISIBLE);
        // Unlike showPhoto, delete appears and the picker buttons hide at once, before the load
        // finishes; the image is requested at original size with its source cached on disk.
        mDelete.setVisibility(VISIBLE);
        setGallerySelectionVisible(false);
        Glide.with(getContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .listener(mNormalRequestListener)
                .into(mPhoto);
    }

    @Override
    public void onGlobalLayout() {
        // 测量根View变化
        Rect r = new Rect();
        // r 将会被填充获取根 view（也就是PhoneWindow内容元素）的显示坐标
        getRootView().getWindowVisibleDisplayFrame(r);
        // 获取可见区域的高度
        int visibleHeight = r.bottom - r.top;

        // 获取屏幕的可用高度
        int screenHeight = EmotionWindow.getUsableScreenHeight(getContext(), getRootView());

        // Example: a screen of 1920 and a visible height of 1100 give 820, and subtracting a
        // status bar of 60 leaves 760 as the keyboard height.
        int heightDiff = screenHeight - visibleHeight;
        Resources resources = getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        // 获取Status Bar的高度
        if (resourceId > 0) {

            int statusBarHeight = resources.getDimensionPixelSize(resourceId);
            heightDiff = heightDiff - statusBarHeight;
        }

        float value = (float) visibleHeight / screenHeight;

        // With those numbers, 1100 / 1920 ≈ 0.57 is below 0.8, so the keyboard counts as shown; a
        // visible area of 80% of the screen or more counts as hidden.
        boolean visible = (value < 0.8);
        if (visible != mLastVisible) {
            if (visible) {
                mSoftKeyboardListener.onSoftKeyboardShown(heightDiff);
            } else {
                mSoftKeyboardListener.onSoftKeyboardDismiss();
            }

            // The height is stored only on a visibility change and only above 100 pixels, so a
            // hide with a small difference keeps the earlier value.
            if (heightDiff > 100) {
                mKeyboardHeight = heightDiff;
            }
        }
        mLastVisible = visible;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gallery:
                mGalleryClickListener.onGalleryClick();
                break;
            case R.id.emotion:
                mEmotionClickListener.onEmotionPackClick();
                break;
            case R.id.delete:
                mDelete.setVisibility(GONE);
                // clearPhoto also tells OnPhotoChangeListener there is no photo and restores the
                // picker buttons before the delete listener runs.
                clearPhoto();
                mDeleteClickListener.onDeleteClick();
                break;
        }
    }

    /**
     * Resets the preview to its empty state: reports no photo, cancels any Glide load on the view,
     * hides preview and delete, and shows the picker buttons again.
     */
    public void clearPhoto() {
        mPhotoChangeListener.onPhotoChange(false);
        Glide.clear(mPhoto);
        mPhoto.setVisibility(GONE);
        mDelete.setVisibility(GONE);
        setGallerySelectionVisible(true);
    }

    public void setOnPhotoChangeListener(OnPhotoChangeListener listener) {
        this.mPhotoChangeListener = listener;
    }

    public void setOnGalleryClickListener(OnGalleryClickListener listener) {
        this.mGalleryClickListener = listener;
    }

    public void setOnEmotionClickListener(OnEmotionPackClickListener listener) {
        this.mEmotionClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.mDeleteClickListener = listener;
    }

    interface OnGalleryClickListener {
        void onGalleryClick();
    }

    interface OnEmotionPackClickListener {
        void onEmotionPackClick();
    }

    interface OnDeleteClickListener {
        void onDeleteClick();
    }

    interface OnPhotoChangeListener {
        void onPhotoChange(boolean hasPhoto);
    }

    private class FileRequestListener implements RequestListener<File, GlideDrawable> {
        @Override
        public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
            ImageLoader.clear(mPhoto);
            mDelete.setVisibility(GONE);
            mPhotoChangeListener.onPhotoChange(false);
            // Returning false lets Glide still apply its default failure handling.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable>
                target, boolean isFromMemoryCache, boolean isFirstResource) {
            mDelete.setVisibility(VISIBLE);
            setGallerySelectionVisible(false);
            mPhotoChangeListener.onPhotoChange(true);
            // Returning false lets Glide still put the image into mPhoto.
            return false;
        }
    }

    /**
     * Same handling as FileRequestListener, for emotion images loaded from a URL.
     */
    private class UrlRequestListener implements RequestListener<String, GlideDrawable> {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                   boolean isFirstResource) {
            ImageLoader.clear(mPhoto);
            mDelete.setVisibility(GONE);
            mPhotoChangeListener.onPhotoChange(false);
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable>
                target, boolean isFromMemoryCache, boolean isFirstResource) {
            mDelete.setVisibility(VISIBLE);
            setGallerySelectionVisible(false);
            mPhotoChangeListener.onPhotoChange(true);
            return false;
        }
    }
}
