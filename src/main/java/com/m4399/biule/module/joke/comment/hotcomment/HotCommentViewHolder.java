/*
 * Shows a joke's hot comments as a horizontally swiping pager inside a recycler row. On bind, it
 * restores the row height and page saved in HotCommentData, reuses one HotCommentAdapter kept in
 * the ViewPager's tag, and then lets the row wrap its content again. Page changes write the new
 * index and measured height back into the data, so a row scrolled away and back returns to the
 * same page without a jump in height. Taps on a page or its photo are forwarded to the presenter.
 */
package com.m4399.biule.module.joke.comment.hotcomment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.rollviewpager.CustomViewPager;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.ViewHolderRecyclingPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.image.PhotoLayout;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

import java.util.List;

/**
 * {@link HotCommentData} 对应的显示层
 */
public class HotCommentViewHolder extends PresenterViewHolder<HotCommentContract.View, HotCommentContract.Presenter, HotCommentData>
        implements HotCommentContract.View, ViewPager.OnPageChangeListener, View.OnClickListener, PhotoLayout.OnImageClickListener {

    private RollPagerView mPager;
    private CustomViewPager mViewPager;
    private LinearLayout mLinearLayout;

    private int mNormalColor;
    private int mFocusColor;

    private RecyclerView.LayoutParams mParams;

    public HotCommentViewHolder(View itemView) {
        super(itemView);
    }

    private HotCommentAdapter mAdapter;

    @Override
    public void onInitView() {
        super.onInitView();

        mLinearLayout = (LinearLayout) findView(R.id.root);

        mPager = (RollPagerView) findView(R.id.comment_pager);

        // Keeps the row's layout params, so bind can pin a fixed height and later release it.
        mParams = (RecyclerView.LayoutParams) mLinearLayout.getLayoutParams();

        mPager.setIntercept(true);
        mPager.setAutofitHeight(true);//设置高度自适应（不需要定高）
        mPager.setOffscreenPageLimit(2);
        mViewPager = (CustomViewPager) mPager.getViewPager();

        mFocusColor = Biule.getColorResource(R.color.primary);
        mNormalColor = Biule.getColorResource(R.color.white);


        //设置滚动模式
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //开启Viewpager阻尼（回弹）效果
        mViewPager.setDamping(true);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void bindHotCommentItemList(List<HotCommentItemModel> items, HotCommentData model) {
        final int position = model.getPageIndex();
        final int height = model.getHeight();

        // A saved height of 0 or less means nothing was measured yet, so the row wraps its
        // content; otherwise the row is pinned to the saved height while the pager restores its
        // page.
        if (height > 0) {
            mParams.height = height;
        } else {
            mParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        }

        mLinearLayout.setLayoutParams(mParams);

        // The adapter lives in the ViewPager's tag, so a recycled row reuses it and only swaps the
        // list.
        mAdapter = (HotCommentAdapter) mViewPager.getTag();

        if (mAdapter == null) {
            mAdapter = new HotCommentAdapter(getContext(), items, mPager);
            mViewPager.setTag(mAdapter);
        } else {
            mAdapter.setList(items);
        }
        // Listeners are set before setAdapter, since the adapter reads them while binding each
        // page.
        mAdapter.setOnClickListener(this);
        mAdapter.setImageClickListener(this);
        mPager.setAdapter(mAdapter);

        // A new dot hint view is made on every bind, using the primary colour for the current page
        // and white for the rest.
        ColorPointHintView hintView = new ColorPointHintView(getContext(), mFocusColor, mNormalColor);
        mPager.setHintView(hintView);

        // Page 0 is selected at once; any other page is selected after a post, so the pager has
        // laid out its new adapter first. In both cases the pinned height is released to
        // WRAP_CONTENT only after the page is chosen.
        if (position == 0) {
            mViewPager.setCurrentItem(0, false);
            mParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            mLinearLayout.setLayoutParams(mParams);
        } else {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(position, false);
                    mParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    mLinearLayout.setLayoutParams(mParams);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Waits 100 ms so the row has been measured for the new page, then saves the page index
        // and that height into the bound data; nothing is saved if the row has no item by then.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                HotCommentData model = getItem();
                if (model != null) {
                    int height = mLinearLayout.getMeasuredHeight();
                    model.setPageIndex(position);
                    model.setHeight(height);
                }
            }
        }, 100);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onRecycled() {
        // Only the page showing now is recycled; without a current page view there is nothing to
        // release.
        View child = mViewPager.getCurrentPageView();
        if (child == null) {
            return;
        }
        ViewHolderRecyclingPagerAdapter.ViewHolder holder = (ViewHolderRecyclingPagerAdapter.ViewHolder) child.getTag();
        if (holder != null) {
            holder.recycle();
        }
    }

    @Override
    public void onClick(View v) {
        getPresenter().onClick();
    }

    @Override
    public void onImageClick(boolean fromSingle) {
        // Maps the pager's current item to a comment index with a modulo; for example, item 5 with
        // 3 comments gives comment 2.
        int position = mPager.getViewPager().getCurrentItem() % mAdapter.getCount();
        getPresenter().onCommentPhotoClick(position);
    }
}
