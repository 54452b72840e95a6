/*
 * Loop-pager adapter for the banner carousel, where getRealCount is the banner count. getView
 * inflates one ImageView per page, loads that banner's image with Glide and attaches the held
 * click listener wrapped by ThrottledClickListener. Pages carry no index, so the listener works
 * out which banner was tapped from the pager position.
 */
package com.m4399.biule.module.base.recycler.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.LoopPagerAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.ThrottledClickListener;

import java.util.List;

public class BannerPagerAdapter extends LoopPagerAdapter {
    private List<Banner> mBannerList;
    private View.OnClickListener mOnClickListener;

    public BannerPagerAdapter(RollPagerView pager) {
        super(pager);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        Context context = container.getContext();
        ImageView view = Biule.inflate(R.layout.app_item_banner, container, false);
        // The listener is read when each page is built, so setOnClickListener must be called
        // before pages are created, as BannerPagerViewHolder does before setAdapter.
        view.setOnClickListener(ThrottledClickListener.create(mOnClickListener));
        Glide.with(context)
                .load(mBannerList.get(position).getImageUrl())
                .asBitmap()
                .placeholder(R.color.placeholder)
                .error(R.drawable.app_img_no_data)
                .into(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getRealCount() {
        // A list that was never set counts as zero banners.
        return mBannerList == null ? 0 : mBannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setBannerList(List<Banner> list) {
        mBannerList = list;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
