/*
 * Launches and hosts the tag search screen, asks for the soft keyboard and supplies a
 * SearchFragment. The two start methods choose between plain search and add mode through the
 * request code, which the presenter reads back from the add extra.
 */
package com.m4399.biule.module.joke.tag.search;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class SearchActivity extends SingleFragmentActivity {
    @Override
    public Fragment onCreateFragment() {
        return new SearchFragment();
    }

    @Override
    public String getName() {
        return "screen.joke.tag.search";
    }

    @Override
    public boolean requireSoftInput() {
        return true;
    }

    public static void start(Starter starter) {
        start(-1, starter);
    }

    /**
     * Any request code other than -1 sets the add extra to true. For example, start(7, s) opens in
     * add mode, and SearchFragment then returns the picked tag's id and name in its result intent.
     */
    public static void start(int requestCode, Starter starter) {
        Doorbell.with(starter).start(SearchActivity.class)
                .requestCode(requestCode)
                .extra("com.m4399.biule.extra.ADD", requestCode != -1)  // if request code is -1 then in search mode
                .ring();
    }

    public interface ScreenStarter {
        void startTagSearch();
    }
}
