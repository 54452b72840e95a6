/*
 * Supplies the pages of the introduction pager. Each page is a new ImageView showing one drawable
 * from the faction_introduction array resource over a nine-patch background. The resource IDs are
 * read once in the constructor, so the page count is fixed at that array's length.
 */
package com.m4399.biule.module.faction.introduction;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.util.BitmapLoader;

public class IntroductionAdapter extends PagerAdapter {
    private Context mContext;
    private int[] mArray;

    public IntroductionAdapter(Context context){
        mContext = context;
        // The IDs are copied into a plain int array so the TypedArray can be recycled at once; an
        // entry that is not a resource becomes 0.
        TypedArray Array = mContext.getResources().obtainTypedArray(R.array.faction_introduction);

        mArray = new int[Array.length()];

        for (int i = 0; i < Array.length(); i++){
            mArray[i] = Array.getResourceId(i, 0);
        }

        Array.recycle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);

        imageView.setBackgroundResource(R.drawable.app_9patch_faction_introduction_background);
        // Each page decodes its bitmap when it is instantiated, so swiping back to a destroyed
        // page decodes that image again.
        imageView.setImageBitmap(BitmapLoader.decodeResource(mContext, mArray[position]));

        container.addView(imageView);

        return imageView;
    }

    @Override
    public int getCount() {
        return mArray.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough to match a view to its page.
        return view == object;
    }
}
