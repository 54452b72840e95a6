/*
 * Hosts the search screen as one fragment that needs the soft keyboard, and sets which tab opens
 * first; start passes a page position, and deep links map their type parameter to the same extra.
 */
package com.m4399.biule.module.app.search;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 搜索页面
 */
public class SearchActivity extends SingleFragmentActivity {
    public SearchActivity() {
        initName("screen.search");
        initRequireSoftInput(true);
    }

    public static void start(int pagePosition, Starter srcStarter) {
        Doorbell.with(srcStarter)
                .start(SearchActivity.class)
                .extra("com.m4399.biule.extra.PAGE_POSITION", pagePosition)
                .ring();
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri schemeData) {
        String type = schemeData.getQueryParameter("type");
        // A type of "user" gives position 1, which matches TAB_USER; "tag", any other value or a
        // missing parameter gives 0.
        int pagePosition = SearchConstants.SEARCH_TYPE_USER.equals(type) ? 1 : 0;
        intent.putExtra("com.m4399.biule.extra.PAGE_POSITION", pagePosition);
    }

    @Override
    public Fragment onCreateFragment() {
        return new SearchFragment();
    }

}
