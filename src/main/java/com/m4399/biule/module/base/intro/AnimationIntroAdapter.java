/*
 * Pager adapter that inflates one AnimationIntroView per AnimationIntro, binds it and adds it to
 * the pager. It starts a page's frame animation when that page becomes the primary item and
 * cancels the animation when the page is destroyed.
 */
package com.m4399.biule.module.base.intro;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;

public class AnimationIntroAdapter extends PagerAdapter {
    private AnimationIntro[] mIntros;
    /**
     * Remembers the view last started, because the pager calls setPrimaryItem repeatedly for the
     * same page and the animation should restart only when the primary page changes.
     */
    private AnimationIntroView mPrimary;

    public AnimationIntroAdapter(AnimationIntro[] intros) {
        mIntros = intros;
    }

    @Override
    public int getCount() {
        return mIntros.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AnimationIntroView view = createView(container);
        view.setAnimationIntro(mIntros[position]);
        container.addView(view);
        return view;
    }

    private AnimationIntroView createView(ViewGroup container) {
        // Inflated unattached; instantiateItem adds it to the container itself.
        return (AnimationIntroView) Biule.inflate(R.layout.app_view_animation_intro, container, false);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != mPrimary) {
            mPrimary = (AnimationIntroView) object;
            if (mPrimary != null) {
                mPrimary.startAnimation();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((AnimationIntroView) object).stopAnimation();
        container.removeView(((View) object));
    }
}
