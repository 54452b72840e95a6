/*
 * Pager adapter that shows one image per entry of an array resource. The constructor copies the
 * resource ids into features, so the page count equals the array length. Each page is a new
 * ImageView decoded from its id and added to the container. The view itself serves as the page
 * key.
 */
package com.m4399.biule.module.base.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ArrayRes;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.m4399.biule.util.BitmapLoader;

public class ImagePagerAdapter extends PagerAdapter {
    private ImageView mPrimaryView;
    private Context mContext;
    private int[] features;

    public ImagePagerAdapter(Context context, @ArrayRes int array) {
        mContext = context;
        TypedArray typedArray = mContext.getResources().obtainTypedArray(array);
        features = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            features[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(BitmapLoader.decodeResource(mContext, features[position]));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Tracks the page view that the pager reports as current.
        if (mPrimaryView != object) {
            mPrimaryView = (ImageView) object;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clears any Glide request on the view before removing it from the container.
        Glide.clear((View) object);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return features.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
