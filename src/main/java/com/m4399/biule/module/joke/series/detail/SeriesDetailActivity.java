/*
 * Hosts the detail screen for one series subject in a single SeriesDetailFragment. Code opens it
 * with start, and a scheme URI can also open it. Both paths put the subject id under
 * SeriesItem.EXTRA_SERIES_ID.
 */
package com.m4399.biule.module.joke.series.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.joke.series.SeriesItem;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class SeriesDetailActivity extends SingleFragmentActivity {
    {
        initName("screen.joke.series.detail");
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri data) {
        // For a scheme URI, the id query parameter is converted to an int and stored under the
        // same extra key that start uses.
        intent.putExtra(SeriesItem.EXTRA_SERIES_ID, StringUtils.toInt(data.getQueryParameter("id")));
    }

    @Override
    public Fragment onCreateFragment() {
        return new SeriesDetailFragment();
    }

    public static void start(Starter starter, int seriesId) {
        // Doorbell builds the intent for this activity with the id extra, then launches it through
        // the given starter.
        Doorbell.with(starter)
                .start(SeriesDetailActivity.class)
                .extra(
                        SeriesItem.EXTRA_SERIES_ID, seriesId
                )
                .ring();
    }
}
