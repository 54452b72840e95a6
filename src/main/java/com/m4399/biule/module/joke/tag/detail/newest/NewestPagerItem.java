/*
 * Tab entry titled R.string.newest. It stores the tag id in the inherited position field and
 * passes it back to NewestFragment.newInstance when the fragment is created.
 */
package com.m4399.biule.module.joke.tag.detail.newest;

import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.BaseTabDelegate;

public class NewestPagerItem extends BaseTabDelegate {

    public NewestPagerItem(int tagId) {
        super(R.string.newest);
        setPosition(tagId);
    }

    @Override
    public Fragment onCreateFragment() {
        return NewestFragment.newInstance(getPosition());
    }
}
