/*
 * Adapter for one grid page of emojis. Each cell shows an emoji's bracketed value in an
 * EmojiTextView and sends taps to the emoji click listener. The one exception is the cell whose
 * icon is the backspace drawable: it fires the backspace listener on press and then repeatedly
 * while held. Cells are recycled through a holder kept in the view tag, so each bind must reset
 * the touch handling left by the previous emoji.
 */
package com.m4399.biule.module.base.emotion;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.m4399.biule.R;
import com.m4399.biule.module.base.emotion.listener.OnBackspaceClickListener;
import com.m4399.biule.module.base.emotion.listener.OnEmojiClickListener;
import com.m4399.biule.util.ViewUtils;

public class EmojiAdapter extends ArrayAdapter<Emoji> {

    private OnEmojiClickListener mOnEmojiClickListener;
    private OnBackspaceClickListener mOnBackspaceClickListener;

    public EmojiAdapter(Context context, Emoji[] objects) {
        super(context, R.layout.app_item_emotion_emoji, objects);
    }

    public void setOnEmojiClickListener(OnEmojiClickListener onEmojiClickListener) {
        mOnEmojiClickListener = onEmojiClickListener;
    }

    public void setOnBackspaceClickListener(OnBackspaceClickListener onBackspaceClickListener) {
        mOnBackspaceClickListener = onBackspaceClickListener;
    }

    /**
     * Reuses convertView and its tagged holder when one is given; otherwise it inflates the item
     * layout and tags a new holder, so a cell's tag always holds that cell's holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View convertedView;
        ViewHolder wrapperView;
        if (convertView == null) {
            convertedView = View.inflate(getContext(), R.layout.app_item_emotion_emoji, null);
            wrapperView = new ViewHolder();
            wrapperView.icon = ViewUtils.findView(convertedView, R.id.icon);
            convertedView.setTag(wrapperView);
        } else {
            convertedView = convertView;
            wrapperView = (ViewHolder) convertView.getTag();
        }

        final Emoji emoji = getItem(position);
        wrapperView.icon.setText(emoji.getValue());

        if (emoji.getIcon() == R.drawable.app_icon_emoji_backspace) {
            // The first press deletes at once, then after 500 ms it deletes every 50 ms. Holding
            // for 620 ms gives calls at 0, 500, 550 and 600 ms, four deletions in all.
            wrapperView.icon.setOnTouchListener(new RepeatTouchListener(500, 50, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnBackspaceClickListener.onBackspaceClick();
                }
            }));
        } else {
            // A recycled cell may still carry the backspace touch listener, which consumes
            // presses; clearing it stops a reused cell from deleting instead of inserting.
            wrapperView.icon.setOnTouchListener(null);
            wrapperView.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnEmojiClickListener.onEmojiClick(emoji);
                }
            });
        }

        return convertedView;
    }

    /**
     * Fires the click listener on press, again after delay ms, then every interval ms until the
     * finger lifts, the gesture is cancelled or the touch goes outside. Zero values are accepted
     * and negative ones are rejected.
     */
    public static class RepeatTouchListener implements View.OnTouchListener {
        private Handler handler = new Handler();

        private final int interval;
        private int delay;
        private final View.OnClickListener clickListener;
        private View touchedView;
        /**
         * Posted with the touched view as its token, so every pending repeat for that view can be
         * dropped in one call. It does nothing once touchedView is cleared.
         */
        private Runnable repeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (touchedView != null) {
                    // Clearing by token before posting again keeps at most one repeat pending for
                    // the view.
                    handler.removeCallbacksAndMessages(touchedView);
                    handler.postAtTime(this, touchedView, SystemClock.uptimeMillis() + interval);
                    clickListener.onClick(touchedView);
                }
            }
        };


        public RepeatTouchListener(int delay, int interval, View.OnClickListener clickListener) {
            if (clickListener == null) {
                throw new IllegalArgumentException("null runnable");
            }

            if (delay < 0 || interval < 0) {
                throw new IllegalArgumentException("negative interval");
            }

            this.delay = delay;
            this.interval = interval;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchedView = v;
                    // Drops any repeat still queued from an earlier press before this press
                    // schedules its first repeat.
                    handler.removeCallbacks(repeatRunnable);
                    handler.postAtTime(repeatRunnable, touchedView, SystemClock.uptimeMillis() + delay);
                    clickListener.onClick(v);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Removing the queued repeat by token and clearing the view ensures nothing
                    // fires after release.
                    handler.removeCallbacksAndMessages(touchedView);
                    touchedView = null;
                    return true;
            }
            return false;

        }
    }

    private class ViewHolder {
        private EmojiTextView icon;
    }
}
