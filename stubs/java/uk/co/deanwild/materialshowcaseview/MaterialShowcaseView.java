/*
 * Stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), written from
 * the app's callers: a small working showcase overlay.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dark overlay over the window with a clear circle around the target view, a content text and a
 * dismiss text. A showcase with a single-use id is shown only once (remembered in preferences).
 */
public class MaterialShowcaseView extends FrameLayout {

    private static final String PREFS = "material_showcaseview_prefs";

    private final List<IShowcaseListener> mListeners = new ArrayList<>();
    private final Paint mErase = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView mContent;
    private final TextView mDismiss;
    private View mTarget;
    private String mSingleUseId;
    private boolean mShowing;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mErase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        mContent = new TextView(context);
        mContent.setTextColor(Color.WHITE);
        mContent.setTextSize(16);
        mDismiss = new TextView(context);
        mDismiss.setTextColor(Color.WHITE);
        mDismiss.setTextSize(18);
        mDismiss.setPadding(0, padding / 2, 0, 0);
        mDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        box.addView(mContent);
        box.addView(mDismiss);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void addShowcaseListener(IShowcaseListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xDD000000);
        if (mTarget != null) {
            int[] target = new int[2];
            int[] own = new int[2];
            mTarget.getLocationOnScreen(target);
            getLocationOnScreen(own);
            float cx = target[0] - own[0] + mTarget.getWidth() / 2f;
            float cy = target[1] - own[1] + mTarget.getHeight() / 2f;
            float radius = Math.max(mTarget.getWidth(), mTarget.getHeight()) / 2f + 10 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(cx, cy, radius, mErase);
        }
        super.onDraw(canvas);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Shows the showcase over the activity.
     *
     * @return false when a single-use showcase was shown before (it is not shown again)
     */
    public boolean show(Activity activity) {
        if (mSingleUseId != null && prefs().getBoolean(mSingleUseId, false)) {
            return false;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The showcase is added to the window at once, with no fade; the library, by default,
        // fades it in.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
        setClickable(true);
        for (IShowcaseListener listener : new ArrayList<>(mListeners)) {
            listener.onShowcaseDisplayed(this);
        }
        return true;
    }

    /**
     * Removes the showcase; a single-use one is remembered as shown.
     */
    public void hide() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mSingleUseId != null) {
            prefs().edit().putBoolean(mSingleUseId, true).apply();
        }
        // The view is taken off its parent straight away, with no animation; the library, by
        // default, animates it out before removing it.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        for (IShowcaseListener listener : new ArrayList<>(mListeners)) {
            listener.onShowcaseDismissed(this);
        }
    }

    /**
     * Builds a showcase.
     */
    public static class Builder {

        private final MaterialShowcaseView mView;

        public Builder(Activity activity) {
            mView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            mView.mTarget = target;
            return this;
        }

        /**
         * @param showcaseId the id under which "shown once" is remembered
         */
        public Builder singleUse(String showcaseId) {
            mView.mSingleUseId = showcaseId;
            return this;
        }

        public Builder setDismissText(int resId) {
            mView.mDismiss.setText(resId);
            return this;
        }

        public Builder setContentText(int resId) {
            mView.mContent.setText(resId);
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            mView.addShowcaseListener(listener);
            return this;
        }

        public MaterialShowcaseView build() {
            return mView;
        }
    }
}
