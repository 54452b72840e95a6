/*
 * Text input that renders bracketed emoji tokens as images. Every text change re-applies emoji
 * spans in place on the editable, at a size taken from the first attribute of the Emoji styleable
 * (default: the text size). insert puts an emoji's token at the cursor, over any selection, or at
 * the end when there is no cursor.
 */
package com.m4399.biule.module.base.emotion;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

import com.m4399.biule.R;

public class EmojiEditText extends TextInputEditText {

    private int mEmojiSize;

    public EmojiEditText(Context context) {
        super(context);
        initAttributeSet(context, null);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(context, attrs);
    }

    /**
     * Reads index 0 of R.styleable.Emoji as a dimension, falls back to the current text size, and
     * truncates to whole pixels. The typed array is recycled even if reading throws.
     */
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

        // Setting the same text again fires onTextChanged now that mEmojiSize is known, so any
        // initial text gets its spans at the right size.
        setText(getText());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        EmojiManager.applyEmojiSpans(getContext(), getText(), mEmojiSize);
    }

    /**
     * 设置表情显示尺寸。
     *
     * @param emojiSize 尺寸
     */
    public void setEmojiSize(int emojiSize) {
        // Affects only spans applied on later text changes; existing text keeps its current size.
        this.mEmojiSize = emojiSize;
    }

    public void insert(Emoji emoji) {
        if (emoji != null) {
            int start = getSelectionStart();
            int end = getSelectionEnd();

            String value = emoji.getValue();
            // A negative start means there is no cursor, so the token is appended. Otherwise
            // min/max handles a reversed selection: selecting from 7 back to 3 replaces characters
            // 3 to 7.
            if (start < 0) {
                append(value);
            } else {
                getText().replace(Math.min(start, end), Math.max(start, end),
                        value, 0, value.length());
            }
        }
    }
}
