/*
 * Maps a search tab's title resource to its page fragment: the tag and user titles open a
 * SearchResultFragment with TAB_TAG or TAB_USER.
 */
package com.m4399.biule.module.app.search;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.app.search.result.SearchResultFragment;
import com.m4399.biule.module.base.pager.BaseTabDelegate;
import com.m4399.biule.module.emotion.search.EmotionSearchFragment;

public class SearchTabItem extends BaseTabDelegate {

    public SearchTabItem(@StringRes int nameId) {
        super(nameId);
    }

    @Override
    public Fragment onCreateFragment() {
        int tabNameId = getNameResId();
        if (tabNameId == R.string.tag) {
            return SearchResultFragment.newInstance(SearchConstants.TAB_TAG);
        }

        if (tabNameId == R.string.user) {
            return SearchResultFragment.newInstance(SearchConstants.TAB_USER);
        }

        // Any other title, such as the emotion pack tab, falls through to emotion search.
        return new EmotionSearchFragment();
    }

}
