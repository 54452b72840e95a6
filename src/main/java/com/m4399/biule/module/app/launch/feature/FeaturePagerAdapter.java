/*
 * Supplies the feature guide's pages, each an image view showing one drawable from the feature
 * resource array. The resource ids are read once, in the constructor. Each bitmap is decoded when
 * the pager creates its page, and the view is removed when the pager drops the page.
 */
package com.m4399.biule.module.app.launch.feature;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.image.FixedPixelImageView;
import com.m4399.biule.util.BitmapLoader;

/**
 * 首次安装使用，功能引导页的Adapter
 */
public class FeaturePagerAdapter extends PagerAdapter {
    private Context mContext;

    private int[] features; // 图片数据

    public FeaturePagerAdapter(Context context) {
        mContext = context;

        // Turns each typed array entry into its resource id, with 0 where an entry has none. The
        // array is then recycled and must not be used after that.
        TypedArray typedArray = mContext.getResources().obtainTypedArray(R.array.feature);
        int length = typedArray.length();
        features = new int[length];

        for (int i = 0; i < features.length; i++) {
            features[i] = typedArray.getResourceId(i, 0);
        }

        typedArray.recycle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page gets a fixed 720 by 1280 size with FIT_CENTER scaling, and a fresh bitmap is
        // decoded on every call. The view itself is returned as the page's key object.
        FixedPixelImageView imageView = new FixedPixelImageView(mContext);
        imageView.setFixedHeight(1280);
        imageView.setFixedWidth(720);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(BitmapLoader.decodeResource(mContext, features[position]));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return features.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
