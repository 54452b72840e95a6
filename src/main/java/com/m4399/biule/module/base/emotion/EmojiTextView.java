/*
 * Read-only text view that turns bracketed emoji tokens into image spans whenever text is set,
 * using a size read from the Emoji styleable. If layout throws ArrayIndexOutOfBoundsException
 * while text is set, measured or aligned, the view falls back to the plain string without spans
 * and retries.
 */
package com.m4399.biule.module.base.emotion;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.m4399.biule.R;

public class EmojiTextView extends AppCompatTextView {

    private int mEmojiSize;

    public EmojiTextView(Context context) {
        super(context);
        initAttributeSet(context, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(context, attrs);
    }

    private void initAttributeSet(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            mEmojiSize = (int) getTextSize();
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Emoji);
            try {
                mEmojiSize = (int) typedArray.getDimension(0, getTextSize());
            } finally {
                typedArray.recycle();
            }
        }

        // Setting the text again after mEmojiSize is assigned lets the setText override apply
        // spans at that size.
        setText(getText());
    }

    /**
     * The text is copied into a new SpannableStringBuilder, so spans are added to the copy and the
     * caller's sequence is left unchanged; null is shown as empty text.
     */
    @Override
    public void setText(CharSequence s, TextView.BufferType type) {
        // 文本布局计算可能抛出ArrayIndexOutOfBoundsException，此时退回为纯文本显示。
        try {
            CharSequence result = s == null
                    ? ""
                    : s;
            SpannableStringBuilder value = new SpannableStringBuilder(result);
            EmojiManager.applyEmojiSpans(getContext(), value, mEmojiSize);
            super.setText(value, type);
        } catch (ArrayIndexOutOfBoundsException ex) {
            // toString drops all spans, so the fallback shows raw tokens such as "[smile]" instead
            // of images.
            super.setText(s == null ? "" : s.toString(), type);
        }
    }

    /**
     * On a layout failure, the text is swapped for its plain string and measuring runs once more.
     * The call goes to super.setText so the override does not add the spans back.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException ex) {
            super.setText(getText().toString(), TextView.BufferType.NORMAL);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * Same fallback as onMeasure, applied when changing gravity triggers a failing layout.
     */
    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException ex) {
            super.setText(getText().toString(), TextView.BufferType.NORMAL);
            super.setGravity(gravity);
        }
    }

    /**
     * 设置表情显示尺寸。
     *
     * @param emojiSize 尺寸
     */
    public void setEmojiSize(int emojiSize) {
        // Only text set after this call uses the new size.
        this.mEmojiSize = emojiSize;
    }
}
