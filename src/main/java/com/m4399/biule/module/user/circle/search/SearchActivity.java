/*
 * Hosts a SearchFragment with soft input requested. It launches in one of two ways: start passes
 * request code -1 and startChat passes 1. SearchPresenter treats a REQUEST_CODE argument of 1 as
 * chatting mode, which selects the follow-row type.
 */
package com.m4399.biule.module.user.circle.search;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * The activity for searching user.
 */
public class SearchActivity extends SingleFragmentActivity {
    public interface ScreenStarter {
        void startCircleSearch();
    }

    public interface ChattingStarter {
        void startChattingSearch();
    }

    public SearchActivity() {
        initName("screen.user.circle.search");
        initRequireSoftInput(true);
    }

    @Override
    public Fragment onCreateFragment() {
        return new SearchFragment();
    }

    public static void start(Starter starter) {
        start(starter, -1);
    }

    public static void startChat(Starter starter) {
        start(starter, 1);
    }

    /**
     * Both public starters go through this method, so the request code is the only difference
     * between the two launches.
     */
    private static void start(Starter starter, int requestCode) {
        Doorbell.with(starter)
                .start(SearchActivity.class)
                .requestCode(requestCode)
                .ring();
    }
}
