/*
 * Emoji-capable text view for joke text that adds nothing to EmojiTextView; its three constructors
 * only pass the context, attributes and default style through.
 */
package com.m4399.biule.module.joke;

import android.content.Context;
import android.util.AttributeSet;

import com.m4399.biule.module.base.emotion.EmojiTextView;

public class JokeTextView extends EmojiTextView {
    public JokeTextView(Context context) {
        super(context);
    }

    public JokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
