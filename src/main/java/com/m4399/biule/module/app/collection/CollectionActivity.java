/*
 * Opens the favorites screen with a single CollectionFragment, either through start or from a
 * scheme link. The link's "tab" query parameter becomes the page position extra. start also sends
 * the launch through SchemeRouter.LOGIN_DOOR.
 */
package com.m4399.biule.module.app.collection;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 收藏
 */
public class CollectionActivity extends SingleFragmentActivity {
    public CollectionActivity() {
        initName("screen.collection");
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        // The tab value is stored under the same extra key that start uses, so both ways in choose
        // the page the same way.
        intent.putExtra("com.m4399.biule.extra.PAGE_POSITION", StringUtils.parseInt(uri.getQueryParameter("tab")));
    }

    @Override
    public Fragment onCreateFragment() {
        return new CollectionFragment();
    }

    public static void start(int pagePosition, Starter starter) {
        Doorbell.with(starter)
                .start(CollectionActivity.class)
                .extra("com.m4399.biule.extra.PAGE_POSITION", pagePosition)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }

}
