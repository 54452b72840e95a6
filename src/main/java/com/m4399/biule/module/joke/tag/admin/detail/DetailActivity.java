/*
 * Hosts a single DetailFragment as the tag-admin detail screen, named
 * "screen.joke.tag.admin.detail". start launches it from any Context through Doorbell, and
 * ScreenStarter declares a startAdminDetail callback for other screens to implement.
 */
package com.m4399.biule.module.joke.tag.admin.detail;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;

public class DetailActivity extends SingleFragmentActivity {

    @Override
    public Fragment onCreateFragment() {
        return new DetailFragment();
    }

    @Override
    public String getName() {
        return "screen.joke.tag.admin.detail";
    }

    public static void start(Context context) {
        Doorbell.with(context)
                .start(DetailActivity.class)
                .ring();
    }

    public interface ScreenStarter {
        void startAdminDetail();
    }
}
