/*
 * Routes touches on a TextView to PressableClickableSpans. On press it marks the span under the
 * finger as pressed and selects its text. Moving off that span clears both. On any other action
 * the base link handling runs only if the span is still pressed, which fires its click on release.
 * One shared instance holds the currently pressed span. wrap works with the span's tag mark, so a
 * view's own click listener skips clicks a span already took.
 */
package com.m4399.biule.module.base.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;

public class PressableLinkMovementMethod extends LinkMovementMethod {
    /**
     * Created lazily on first use and shared by every view that uses it, so pressedSpan tracks one
     * gesture at a time.
     */
    private static PressableLinkMovementMethod instance;
    private PressableClickableSpan pressedSpan;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new PressableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                // Selecting the span's range highlights it while it is held.
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            PressableClickableSpan touchedSpan = findSpan(widget, buffer, event);
            // Leaving the span, even onto another span, cancels the press, so a release there
            // fires no click.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                // On ACTION_UP the base method clicks the span under the release point.
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            // Selection is cleared after every release or other non-move action.
            Selection.removeSelection(buffer);
        }

        // Always consume the event.
        return true;
    }

    private PressableClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts the touch point to layout coordinates by removing padding and drawable space,
        // then adding scroll.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        // A touch past the end of a line maps to the nearest offset, so a span at the end of a
        // line can still be hit.
        int offset = layout.getOffsetForHorizontal(line, x);

        PressableClickableSpan[] link = buffer.getSpans(offset, offset, PressableClickableSpan.class);
        // If several spans cover the offset, the first one returned is used.
        return link.length > 0 ? link[0] : null;
    }

    /**
     * Wraps the real {@link android.view.View.OnClickListener} so that a click already handled by a
     * {@link PressableClickableSpan} on the same view is ignored.
     *
     * @param listener The real Click Event Listener.
     * @return The wrapper.
     */
    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag(R.id.ignore) != null) {
                    // The span's onClick set this tag just before; resetting it lets the next
                    // plain click through.
                    v.setTag(R.id.ignore, null);
                } else {
                    listener.onClick(v);
                }
            }
        };
    }

}
