/*
 * Emoji-capable text view for reply content whose links react to presses: every constructor
 * installs the pressable link movement method, and any click listener is wrapped by that same
 * class before being set.
 */
package com.m4399.biule.module.joke.comment.reply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.m4399.biule.module.base.emotion.EmojiTextView;
import com.m4399.biule.module.base.text.PressableLinkMovementMethod;

/**
 * 带表情的 ReplyTextView 类
 */
public class ReplyTextView extends EmojiTextView {
    public ReplyTextView(final Context context) {
        // The shorter constructors chain down to the three-argument one, so the movement method is
        // installed however the view is created.
        this(context, null);
    }

    public ReplyTextView(final Context context,
                         final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(PressableLinkMovementMethod.getInstance());
    }

    @Override
    public void setOnClickListener(final View.OnClickListener l) {
        super.setOnClickListener(PressableLinkMovementMethod.wrap(l));
    }
}
