/*
 * Popup panel of emoji pages, sized to match the soft keyboard. init inflates the layout and
 * builds one grid page per group in EmojiManager.ALL_EMOJI_GROUPS. After that, the window listens
 * to global layout changes on the root view, works out the keyboard height from the hidden part of
 * the screen, resizes itself to that height and reports when the keyboard is shown or dismissed.
 * showPending waits to open until a keyboard has been detected. show anchors the panel to the
 * bottom of the root view and reports it, and dismissal is reported through the emotion keyboard
 * listener.
 */
package com.m4399.biule.module.base.emotion;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.m4399.biule.R;
import com.m4399.biule.module.base.emotion.listener.OnBackspaceClickListener;
import com.m4399.biule.module.base.emotion.listener.OnEmojiClickListener;
import com.m4399.biule.module.base.emotion.listener.OnEmotionKeyboardListener;
import com.m4399.biule.module.base.emotion.listener.OnSoftKeyboardListener;
import com.m4399.biule.util.ViewUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class EmotionWindow extends PopupWindow
        implements ViewPager.OnPageChangeListener
        , ViewTreeObserver.OnGlobalLayoutListener
        , PopupWindow.OnDismissListener {

    /**
     * Pixel threshold: a hidden height at or below this counts as no keyboard.
     */
    public static final int MIN_KEYBOARD_HEIGHT = 100;

    private Context mContext;
    private View mRootView;

    private ViewPager mPager;
    private CirclePageIndicator mPageIndicator;

    /**
     * Last measured keyboard height in pixels; it stays at its last value after the keyboard
     * hides.
     */
    private int mSoftKeyboardHeight;
    private boolean mSoftKeyboardShown;
    /**
     * Set by showPending when no keyboard is up; the next layout that detects one opens the panel
     * and clears it.
     */
    private boolean mPendingOpen;

    private OnEmojiClickListener mOnEmojiClickListener;
    private OnEmotionKeyboardListener mOnEmotionKeyboardListener;
    private OnSoftKeyboardListener mOnSoftKeyboardListener;
    private OnBackspaceClickListener mOnBackspaceClickListener;

    public EmotionWindow(Context context, View rootView) {
        super(context);
        this.mContext = context;
        this.mRootView = rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDismiss() {
        if (mOnEmotionKeyboardListener != null) {
            mOnEmotionKeyboardListener.onEmotionKeyboardDismiss();
        }
    }

    /**
     * Example: usable height 1920, visible frame 1100 and status bar 60 give 1920 - 1100 - 60 =
     * 760, which is above 100, so the panel height becomes 760. With the keyboard hidden and a
     * frame of 1860, the result is 0, which marks it dismissed.
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);

        // Height hidden by the soft keyboard: usable screen height minus the visible frame height
        int previouslyDiff = getUsableScreenHeight(mContext, mRootView) - (r.bottom - r.top);
        Resources resources = mContext.getResources();
        // The status bar size is looked up by name among the platform dimensions; if it is not
        // found, nothing is subtracted.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            previouslyDiff -= resources.getDimensionPixelSize(resourceId);
        }

        if (previouslyDiff > MIN_KEYBOARD_HEIGHT) {
            mSoftKeyboardHeight = previouslyDiff;
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(mSoftKeyboardHeight);
            // The shown callback fires only on the change from hidden to shown; later layouts with
            // the keyboard still up just update the height.
            if (!mSoftKeyboardShown && mOnSoftKeyboardListener != null) {
                mOnSoftKeyboardListener.onSoftKeyboardShown(mSoftKeyboardHeight);
            }

            mSoftKeyboardShown = true;
            if (mPendingOpen) {
                show();
                mPendingOpen = false;
            }
        } else if (mSoftKeyboardShown) {
            mSoftKeyboardShown = false;
            if (mOnSoftKeyboardListener != null) {
                mOnSoftKeyboardListener.onSoftKeyboardDismiss();
            }
        }
    }

    /**
     * The order matters: onInit sets the content view that onFindView searches, and onFindView
     * assigns the pager used by onInitView.
     */
    void init() {
        onInit();
        onFindView();
        onInitView();
    }

    public void setOnEmojiClickListener(OnEmojiClickListener onEmojiClickListener) {
        this.mOnEmojiClickListener = onEmojiClickListener;
    }

    public void setOnEmotionKeyboardListener(OnEmotionKeyboardListener onEmotionKeyboardListener) {
        this.mOnEmotionKeyboardListener = onEmotionKeyboardListener;
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener onSoftKeyboardListener) {
        this.mOnSoftKeyboardListener = onSoftKeyboardListener;
    }

    public void setOnBackspaceClickListener(OnBackspaceClickListener onBackspaceClickListener) {
        this.mOnBackspaceClickListener = onBackspaceClickListener;
    }

    void show() {
        showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        if (mOnEmotionKeyboardListener != null) {
            mOnEmotionKeyboardListener.onEmotionKeyboardShown();
        }
    }

    /**
     * Opens at once if a keyboard is up; otherwise it defers opening until onGlobalLayout sees
     * one.
     */
    void showPending() {
        if (isSoftKeyboardShown()) {
            show();
        } else {
            mPendingOpen = true;
        }
    }

    boolean isSoftKeyboardShown() {
        return mSoftKeyboardShown;
    }

    private void onInit() {
        View contentView = View.inflate(mContext, R.layout.app_window_emotion, null);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Starting height from a dimension resource, used until a keyboard has been measured.
        setHeight((int) (mContext.getResources().getDimension(R.dimen.emotion_keyboard_height)));
        setOnDismissListener(this);
        setBackgroundDrawable(null);

        // Registration happens during init, so keyboard tracking starts only after init runs.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void onFindView() {
        View contentView = getContentView();

        mPager = ViewUtils.findView(contentView, R.id.pager);
        mPageIndicator = ViewUtils.findView(contentView, R.id.indicator);
    }

    private void onInitView() {
        List<GridView> gridViews = getEmojiGridViews();
        EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(gridViews);
        mPager.setAdapter(emojiPagerAdapter);
        // Opens on the second page, which needs at least two emoji groups to exist.
        mPager.setCurrentItem(1);
        mPageIndicator.setViewPager(mPager);
    }

    private List<GridView> getEmojiGridViews() {
        List<GridView> views = new ArrayList<>(EmojiManager.ALL_EMOJI_GROUPS.length);

        for (Emoji[] emojis : EmojiManager.ALL_EMOJI_GROUPS) {
            views.add(getEmojiGridView(emojis));
        }

        return views;
    }

    /**
     * Each adapter takes the listeners as they are at this moment, so the emoji and backspace
     * listeners must be set before init to reach the grids.
     */
    private GridView getEmojiGridView(Emoji[] emojis) {
        GridView emojiGridView =
                (GridView) View.inflate(mContext, R.layout.app_view_emotion_emoji_grid, null);
        EmojiAdapter emojiAdapter = new EmojiAdapter(mContext, emojis);
        emojiAdapter.setOnEmojiClickListener(mOnEmojiClickListener);
        emojiAdapter.setOnBackspaceClickListener(mOnBackspaceClickListener);
        emojiGridView.setAdapter(emojiAdapter);
        return emojiGridView;
    }

    /**
     * From API 17 this returns the default display's height in pixels; on older versions it
     * returns the root view's height.
     */
    public static int getUsableScreenHeight(Context context, View rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);

            return metrics.heightPixels;
        } else {
            return rootView.getRootView().getHeight();
        }
    }
}
