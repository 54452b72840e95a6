/*
 * Tab entry titled R.string.hottest. It keeps the tag id in the inherited position field and reads
 * it back to create a HotFragment for that tag.
 */
package com.m4399.biule.module.joke.tag.detail.hot;

import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.BaseTabDelegate;

public class HotPagerItem extends BaseTabDelegate {

    public HotPagerItem(int tagId) {
        super(R.string.hottest);
        setPosition(tagId);
    }

    @Override
    public Fragment onCreateFragment() {
        return HotFragment.newInstance(getPosition());
    }
}
