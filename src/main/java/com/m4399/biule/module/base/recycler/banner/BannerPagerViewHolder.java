/*
 * Hosts the RollPagerView carousel and implements the carousel view contract. bindBannerList
 * installs a new BannerPagerAdapter. resume and pause start and stop auto-play unless the list has
 * a single banner. Taps are mapped from the looping position to a banner index, and page
 * selections go to the presenter.
 */
package com.m4399.biule.module.base.recycler.banner;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.util.DensityUtils;

import java.util.List;

public class BannerPagerViewHolder extends PresenterViewHolder<BannerPagerItemView, BannerPagerItemPresentable, BannerPager>
        implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        BannerPagerItemView {
    private RollPagerView mPager;
    private ColorPointHintView mHintView;

    private BannerPagerAdapter mAdapter;

    // Stop change pager positon
    private boolean mStop;

    public BannerPagerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mPager = findView(R.id.banner_pager);
    }

    @Override
    public void onInitView() {
        mPager.setAnimationDurtion(500);
        mPager.getViewPager().addOnPageChangeListener(this);

        int selectColor = Biule.getColorResource(R.color.primary);
        int unselectColor = Biule.getColorResource(R.color.hui_E5E5E5);
        mHintView = new ColorPointHintView(getContext(), selectColor, unselectColor);
        mPager.setHintView(mHintView);

        // Keeps a 720:266 width-to-height ratio: on a 1080-pixel-wide screen prop is 1.5 and the
        // height is 399 pixels.
        float prop = DensityUtils.getScreenWidth(getContext()) / 720f;
        ViewGroup.LayoutParams params = mPager.getLayoutParams();
        params.height = (int) (266 * prop);
    }

    @Override
    protected void onRecycled() {
        // Stops auto-play on recycle; resume also checks isRecycled, so it will not restart a
        // recycled holder.
        mPager.pause();
    }

    @Override
    public void bindBannerList(List<Banner> list) {
        mPager.getViewPager().removeOnPageChangeListener(mPager);

        mAdapter = new BannerPagerAdapter(mPager);
        mAdapter.setBannerList(list);
        mAdapter.setOnClickListener(this);
        mPager.setAdapter(mAdapter);

        // 如果总长只有一个，则隐藏指示器并停止
        if (list.size() == 1) {
            // A single banner sets mStop, which turns resume and pause into no-ops so the pager
            // never auto-plays; any other size, empty included, shows the indicator reset to page
            // 0.
            mStop = true;
            mHintView.setVisibility(View.GONE);
        } else {
            mStop = false;
            mHintView.setCurrent(0);
            mHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resume() {
        // 1. 未开始，则开始运行
        // 2. 未回收，则需要回收，回收后停止过程中，防止resume再自行运行
        // 3. 停止，则不需要运行
        if (!mPager.isPlaying() && !isRecycled() && !mStop) {
            mPager.resume();
        }
    }

    @Override
    public void pause() {
        if (!mStop) {
            mPager.pause();
        }
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        // Returns null until an adapter has been set, and the presenter reads this to decide
        // between resuming and rebinding.
        return mPager.getViewPager().getAdapter();
    }

    @Override
    public ViewPager getViewPager() {
        return mPager.getViewPager();
    }

    @Override
    public void onClick(View v) {
        // Maps the looping position to a banner: with 3 banners, position 7 gives index 1.
        int index = mPager.getViewPager().getCurrentItem() % mAdapter.getRealCount();
        getPresenter().onBannerClick(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selections that arrive while no presenter is attached are dropped.
        if (getPresenter() != null) {
            getPresenter().onBannerSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
