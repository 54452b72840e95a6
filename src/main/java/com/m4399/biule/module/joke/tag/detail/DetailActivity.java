/*
 * Hosts the tag detail fragment as a single-fragment screen. It opens either through start, which
 * puts the tag id in an extra, or from a scheme link whose id query parameter is parsed into that
 * same extra.
 */
package com.m4399.biule.module.joke.tag.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * Joke tag detail.
 */
public class DetailActivity extends SingleFragmentActivity {

    public DetailActivity() {
        initName("screen.joke.tag.detail");
        initRequireSoftInput(true);
    }

    @Override
    public Fragment onCreateFragment() {
        return new DetailFragment();
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        intent.putExtra("com.m4399.biule.extra.JOKE_TAG_ID", StringUtils.parseInt(uri.getQueryParameter("id")));
    }

    /**
     * This is the same extra key that the fragment and presenter read as their tag id argument.
     */
    public static void start(int tagId, Starter starter) {
        Doorbell
                .with(starter)
                .start(DetailActivity.class)
                .extra("com.m4399.biule.extra.JOKE_TAG_ID", tagId)
                .ring();
    }
}
