/*
 * Connects an EmotionWindow popup to an EmojiEditText. The window reports emoji taps, backspace
 * taps and keyboard visibility to this object, which applies emoji and backspace to the edit text
 * and forwards every event to an optional caller-supplied listener. Instances come only from
 * attach, whose constructor creates the window, registers itself as all four of the window's
 * listeners and then calls init. toggleEmotionKeyboard chooses between hiding the window, showing
 * it at once, or raising the soft keyboard first.
 */
package com.m4399.biule.module.base.emotion;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import com.m4399.biule.module.base.emotion.listener.OnBackspaceClickListener;
import com.m4399.biule.module.base.emotion.listener.OnEmojiClickListener;
import com.m4399.biule.module.base.emotion.listener.OnEmotionKeyboardListener;
import com.m4399.biule.module.base.emotion.listener.OnSoftKeyboardListener;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.InputMethodUtils;

import java.util.Map;

/**
 * 表情键盘
 * <p>
 * 负责对接表情窗口与输入框，装配监听器，处理相关逻辑。
 */
public final class EmotionKeyboard implements OnBackspaceClickListener, OnEmojiClickListener, OnEmotionKeyboardListener,
        OnSoftKeyboardListener {
    private Context context;
    private EmojiEditText editText;
    private View rootView;
    private EmotionWindow emotionWindow;

    /**
     * Optional outer listeners, null until set; every callback checks for null before forwarding,
     * so leaving one unset only drops that notification.
     */
    private OnEmojiClickListener emojiClickListener;
    private OnEmotionKeyboardListener emotionKeyboardListener;
    private OnSoftKeyboardListener softKeyboardListener;
    private OnBackspaceClickListener backspaceClickListener;

    private EmotionKeyboard(View activityRootView, EmojiEditText emojiEditText) {
        this.context = activityRootView.getContext();
        this.rootView = activityRootView;
        this.editText = emojiEditText;
        this.emotionWindow = new EmotionWindow(context, rootView);

        emotionWindow.setOnEmojiClickListener(this);
        emotionWindow.setOnSoftKeyboardListener(this);
        emotionWindow.setOnEmotionKeyboardListener(this);
        emotionWindow.setOnBackspaceClickListener(this);

        emotionWindow.init();
    }

    @Override
    public void onSoftKeyboardShown(int duration) {
        if (softKeyboardListener != null) {
            softKeyboardListener.onSoftKeyboardShown(duration);
        }
    }

    @Override
    public void onSoftKeyboardDismiss() {
        if (softKeyboardListener != null) {
            softKeyboardListener.onSoftKeyboardDismiss();
        }
        // After the outer listener is told, the emotion window is closed as well, so it does not
        // stay open once the soft keyboard has gone.
        if (isEmotionShowing()) {
            hideEmotionKeyboard();
        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // The text is changed before the outer listener runs, so that listener already sees the
        // inserted emoji.
        editText.insert(emoji);
        if (emojiClickListener != null) {
            emojiClickListener.onEmojiClick(emoji);
        }

        // Each tap records an analytics event carrying the emoji's name; the map is sized for its
        // single entry.
        Map<String, String> data = new ArrayMap<>(1);
        data.put("name", emoji.getName());
        UmengAnalytics.onEventWithParams("action_emotion_emoji", data);
    }

    @Override
    public void onEmotionKeyboardShown() {
        if (emotionKeyboardListener != null) {
            emotionKeyboardListener.onEmotionKeyboardShown();
        }
    }

    @Override
    public void onEmotionKeyboardDismiss() {
        if (emotionKeyboardListener != null) {
            emotionKeyboardListener.onEmotionKeyboardDismiss();
        }
    }

    @Override
    public void onBackspaceClick() {
        // Simulates a Delete key press with ACTION_DOWN, KEYCODE_DEL and soft-keyboard flags, so
        // the edit text removes text through its normal key handling, as if the key had been
        // typed.
        KeyEvent keyEvent = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(keyEvent);
        if (backspaceClickListener != null) {
            backspaceClickListener.onBackspaceClick();
        }
    }

    /**
     * Returns this so setters can be chained after attach, e.g. attach(root,
     * edit).setEmojiClickListener(a).setSoftKeyboardListener(b).
     */
    public EmotionKeyboard setEmojiClickListener(OnEmojiClickListener listener) {
        this.emojiClickListener = listener;
        return this;
    }

    public EmotionKeyboard setEmotionKeyboardListener(OnEmotionKeyboardListener listener) {
        this.emotionKeyboardListener = listener;
        return this;
    }

    public EmotionKeyboard setSoftKeyboardListener(OnSoftKeyboardListener listener) {
        this.softKeyboardListener = listener;
        return this;
    }

    /**
     * Unlike the other three setters this returns void, so it must end a chain or be called on its
     * own.
     */
    public void setBackspaceClickListener(OnBackspaceClickListener listener) {
        this.backspaceClickListener = listener;
    }

    /**
     * 表情键盘显示时将其隐藏；否则若软键盘已弹出，直接显示表情键盘；
     * 若软键盘未弹出，先弹出软键盘，再挂起表情键盘的显示。
     */
    public void toggleEmotionKeyboard() {
        if (isEmotionShowing()) {
            hideEmotionKeyboard();
        } else {
            if (!emotionWindow.isSoftKeyboardShown()) {
                InputMethodUtils.showSoftInput(editText);
                emotionWindow.showPending();
            } else {
                showEmotionKeyboard();
            }
        }
    }

    public boolean isEmotionShowing() {
        return emotionWindow.isShowing();
    }

    public void showEmotionKeyboard() {
        emotionWindow.show();
    }

    public void hideEmotionKeyboard() {
        emotionWindow.dismiss();
    }

    /**
     * The only way to create an instance, since the constructor is private; each call builds and
     * initialises a new EmotionWindow for the given root view.
     */
    public static EmotionKeyboard attach(View activityRootView, EmojiEditText emojiEditText) {
        return new EmotionKeyboard(activityRootView, emojiEditText);
    }
}
