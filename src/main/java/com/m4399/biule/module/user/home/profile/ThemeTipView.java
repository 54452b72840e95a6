/*
 * An image overlay used as a theme tip on the profile header, built by one of two factories that
 * set its drawable and an event value. show adds it to a parent ViewGroup with RelativeLayout
 * params that place it above the total view, and dismiss removes it from whatever parent it has.
 * Clicks are forwarded to a single OnTipClickListener, and the view holder reads getEventValue
 * after dismissing the tip.
 */
package com.m4399.biule.module.user.home.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;

public class ThemeTipView extends ImageView implements View.OnClickListener {
    private OnTipClickListener mOnTipClickListener;
    private String mEventValue;

    public ThemeTipView(Context context) {
        super(context);
    }

    public ThemeTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onInit() {
        // The two factories call this, but the constructors do not, so a view inflated from XML
        // has no click listener until onInit runs.
        setOnClickListener(this);
    }

    public static ThemeTipView toGuide() {
        // Built on Biule.getContext() rather than on the host view's context.
        Context context = Biule.getContext();
        ThemeTipView view = new ThemeTipView(context);

        view.onInit();

        view.setImageResource(R.drawable.app_img_theme_guide);
        // The event value is a fixed label that later reaches onThemeTipClick and tells the guide
        // tip apart from the news tip.
        view.setEventValue("首次进入提示");
        return view;
    }

    public static ThemeTipView toNews() {
        Context context = Biule.getContext();
        ThemeTipView view = new ThemeTipView(context);

        view.onInit();

        view.setImageResource(R.drawable.app_img_theme_news);
        view.setEventValue("新封面提示");
        return view;
    }

    public void dismiss() {
        // A tip that was never shown or was already removed has no parent, so repeated calls do
        // nothing.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public String getEventValue() {
        return mEventValue;
    }

    public void setEventValue(String eventValue) {
        this.mEventValue = eventValue;
    }

    public void show(View parentView) {
        // Adds the tip only when the target is a ViewGroup that is not already its parent; a null
        // target or a second show on the same parent does nothing. A tip still attached to a
        // different parent makes addView throw, since an Android view can have only one parent.
        if (parentView != null && getParent() != parentView && parentView instanceof ViewGroup) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The ABOVE rule takes effect only when the parent is a RelativeLayout containing a
            // view with id total.
            params.addRule(RelativeLayout.ABOVE, R.id.total);
            ((ViewGroup) parentView).addView(this, params);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored.
        if (mOnTipClickListener != null) {
            mOnTipClickListener.onTipClick();
        }
    }

    public void setOnTipClickListener(OnTipClickListener onTipClickListener) {
        mOnTipClickListener = onTipClickListener;
    }

    public interface OnTipClickListener {
        void onTipClick();
    }
}
