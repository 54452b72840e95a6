/*
 * Tab entry for the favorites pager that builds its page fragment from the title string resource
 * it was given.
 */
package com.m4399.biule.module.app.collection;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.BaseTabDelegate;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.emotion.collection.CollectedEmotionsFragment;
import com.m4399.biule.module.joke.favorite.JokeFavoritedFragment;

public class CollectionPagerItem extends BaseTabDelegate {
    public CollectionPagerItem(@StringRes int nameResId) {
        super(nameResId);
    }

    @Override
    public Fragment onCreateFragment() {
        // The title resource decides the fragment. joke gives the favorited jokes list.
        // emotion_pack and emotion both give the collected emotions list, with true for packs and
        // false for single emotions. Any other resource leaves fragment null, and null is
        // returned.
        RecyclerFragment fragment = null;
        switch (getNameResId()) {
            case R.string.joke:
                fragment = new JokeFavoritedFragment();
                break;
            case R.string.emotion_pack:
                fragment = CollectedEmotionsFragment.newInstance(true);
                break;
            case R.string.emotion:
                fragment = CollectedEmotionsFragment.newInstance(false);
                break;
        }
        return fragment;
    }
}
