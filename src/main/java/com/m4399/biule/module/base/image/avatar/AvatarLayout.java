/*
 * Composes a circular avatar, a verify badge and a headgear image into one layout. onFindView
 * finds the three views by id, and onInitView wires the avatar's click; every other method
 * dereferences those fields, so both must run first. Images load through ImageLoader. clear
 * releases the headgear's current drawable and then clears both loaded images.
 */
package com.m4399.biule.module.base.image.avatar;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseRelativeLayout;
import com.m4399.biule.app.Biule;
import com.m4399.biule.gifengine.GifDrawableRecycler;
import com.m4399.biule.util.DensityUtils;
import com.m4399.biule.util.ImageLoader;

public class AvatarLayout extends BaseRelativeLayout {
    private AvatarView mAvatar;
    private ImageView mVerify;
    private ImageView mHeadgear;

    public AvatarLayout(final Context context) {
        super(context);
    }

    public AvatarLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFindView() {
        mAvatar = (AvatarView) findView(R.id.avatar);
        mVerify = (ImageView) findView(R.id.verify);
        mHeadgear = (ImageView) findView(R.id.headgear);
    }

    @Override
    public void onInitView() {
        mAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Forwards the avatar's click to the layout itself, so a listener set on the
                // AvatarLayout fires when the avatar is tapped.
                performClick();
            }
        });
    }

    public void loadAvatar(final String avatar) {
        ImageLoader.loadAvatar(getContext(), mAvatar, avatar);
    }

    public void setVerify(@DrawableRes final int verifyRes) {
        // A resource id of 0 hides the badge entirely; any other id shows it with that drawable.
        mVerify.setVisibility(verifyRes == 0 ? View.GONE : View.VISIBLE);
        mVerify.setImageResource(verifyRes);
    }

    public void setVerifyVisible(final boolean visible) {
        mVerify.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHeadgearVisibility(final boolean visible) {
        // INVISIBLE rather than GONE keeps the headgear's space in the layout while hidden.
        mHeadgear.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBorder(final int width, @ColorRes final int colorRes) {
        // width is taken in dp and converted to pixels, and colorRes is resolved to a color value
        // before both are applied to the avatar's border.
        int borderWidth = DensityUtils.dpToPx(Biule.getContext(), width);
        int borderColor = Biule.getColorResource(colorRes);
        mAvatar.setBorderColor(borderColor);
        mAvatar.setBorderWidth(borderWidth);
    }

    public void loadHeadgear(String headgear) {
        ImageLoader.loadHeadgear(getContext(), mHeadgear, headgear);
    }

    public void setHeadgearVisible(final boolean visible) {
        mHeadgear.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void clear() {
        // The drawable is read while getDrawable still returns it, before ImageLoader.clear runs
        // on the headgear view.
        GifDrawableRecycler.recycle(mHeadgear.getDrawable());
        ImageLoader.clear(mAvatar);
        ImageLoader.clear(mHeadgear);
    }
}
