/*
 * Pager adapter that makes one PictureDetailPagerFragment per picture model in the given list.
 */
package com.m4399.biule.module.joke.picture.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.m4399.biule.module.joke.picture.BasePictureModel;
import com.m4399.biule.module.joke.picture.detail.page.PictureDetailPagerFragment;

import java.util.List;


public class PictureDetailAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so the page count follows any later change to the caller's list.
     */
    private List<BasePictureModel> mDatas;

    public PictureDetailAdapter(FragmentManager fm, List<BasePictureModel> datas) {
        super(fm);
        mDatas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are created on demand; the state pager adapter may destroy off-screen pages and
        // call this again when they return.
        return PictureDetailPagerFragment.newInstance(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
