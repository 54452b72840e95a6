/*
 * Tab delegate that ties a period title resource to a day count and creates the list fragment for
 * that count.
 */
package com.m4399.biule.module.joke.rank.hot;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.BaseTabDelegate;

/**
 * 神贴榜Tab页。
 */
public class HotTabPage extends BaseTabDelegate {
    /**
     * Day counts sent as the days parameter and read back by the presenters' switch statements.
     */
    public static final int YESTERDAY_DAYS = 1;
    public static final int THREE_DAYS = 3;
    public static final int SEVEN_DAYS = 7;

    private int days;

    public HotTabPage(@StringRes int name) {
        super(name);

        switch (name) {
            case R.string.yesterday:
                days = YESTERDAY_DAYS;
                break;
            case R.string.threeday:
                // Unused by now.
                days = THREE_DAYS;
                break;
            case R.string.sevenday:
                days = SEVEN_DAYS;
                break;
            // An unknown title leaves days at 0, which the presenter treats as yesterday for the
            // tip and as a period with no analytics event.
            default:
                break;
        }
    }

    @Override
    public Fragment onCreateFragment() {
        return HotListFragment.newInstance(days);
    }
}
