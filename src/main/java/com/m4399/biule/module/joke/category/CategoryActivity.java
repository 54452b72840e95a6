/*
 * Screen hosting one joke category. The category int arrives as an intent extra, either from start
 * or parsed from the category query parameter of a scheme URI. onCreateFragment places a toolbar
 * titled by CategoryFragment.getTitleRes and the content fragment from getJokeCategoryFragment in
 * two containers.
 */
package com.m4399.biule.module.joke.category;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.m4399.biule.R;
import com.m4399.biule.app.MultiFragmentActivity;
import com.m4399.biule.module.base.ToolbarFragment;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class CategoryActivity extends MultiFragmentActivity {

    public CategoryActivity() {
        initName("screen.joke.category");
        initLayoutId(R.layout.app_activity_joke_category);
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        final int category = StringUtils.toInt(uri.getQueryParameter("category"));
        intent.putExtra("com.m4399.biule.extra.JOKE_CATEGORY", category);
    }

    @Override
    public void onCreateFragment(FragmentTransaction transaction) {
        // Defaults to 0, the today_recommend category; e.g. 3 gives a funny_photo title over a
        // CategoryFragment, and -3 gives a column_series title over SeriesFragment.
        int category = getIntent().getIntExtra("com.m4399.biule.extra.JOKE_CATEGORY", 0);
        Fragment top = ToolbarFragment.newInstance(
                CategoryFragment.getTitleRes(category));
        Fragment content = CategoryFragment.getJokeCategoryFragment(category);
        // commitAllowingStateLoss avoids the exception commit throws once the activity state has
        // been saved.
        transaction
                .add(R.id.fragment_top, top, "fragment_toolbar")
                .add(R.id.fragment_container, content, "fragment_content")
                .commitAllowingStateLoss();
    }

    public static void start(Starter from, int category) {
        Doorbell.with(from)
                .start(CategoryActivity.class)
                .extra("com.m4399.biule.extra.JOKE_CATEGORY", category)
                .ring();
    }
}
