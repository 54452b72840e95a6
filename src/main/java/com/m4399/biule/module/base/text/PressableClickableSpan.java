/*
 * A clickable text span that uses a pressed text colour and background while held.
 * PressableLinkMovementMethod drives it through setPressed, and clicks are handed to onSpanClick.
 */
package com.m4399.biule.module.base.text;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.m4399.biule.R;

public abstract class PressableClickableSpan extends ClickableSpan {
    private int normalColor, pressedColor, pressedBgColor;
    private boolean pressed;

    public PressableClickableSpan(int normalColor, int pressedColor, int pressedBgColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.pressedBgColor = pressedBgColor;
    }

    @Override
    final public void onClick(View widget) {
        // Marks the view so the wrapped click listener of the view ignores this click.
        widget.setTag(R.id.ignore, widget);
        // The tag is set before the subclass handler runs.
        onSpanClick(widget);
    }

    protected abstract void onSpanClick(View widget);

    /**
     * Package-private, so the movement method here toggles it; the change shows on the next
     * redraw.
     */
    void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedColor : normalColor);
        // When not pressed, the background from the base draw state is kept as it is.
        ds.bgColor = pressed ? pressedBgColor : ds.bgColor;
        // Underline is removed in both states.
        ds.setUnderlineText(false);
    }
}
