/*
 * Hosts the joke review flow in one fragment container. It opens on HelpFragment and swaps pages
 * whenever a ReviewEvent names one. start launches the activity through Doorbell, with
 * SchemeRouter.LOGIN_DOOR added to the launch chain.
 */
package com.m4399.biule.module.joke.review;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.m4399.biule.R;
import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.joke.review.enroll.EnrollFragment;
import com.m4399.biule.module.joke.review.help.HelpFragment;
import com.m4399.biule.route.SchemeRouter;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 审核控制
 */

public class ReviewActivity extends SingleFragmentActivity {

    public ReviewActivity() {
        initName("screen.joke.review");
        initLayoutId(R.layout.app_activity_joke_review);
    }

    @Override
    public Fragment onCreateFragment() {
        return new HelpFragment();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(ReviewActivity.class)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }

    @SuppressWarnings("unused")
    public void onEvent(ReviewEvent event) {
        // 跳转审核界面
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Page names map to fragments: enroll, review and enter. Any other name commits an empty
        // transaction and keeps the current page. getPage() must not be null, because a switch on
        // a null String throws NullPointerException.
        switch (event.getPage()) {
            case "enroll":
                ft.replace(R.id.fragment_container, new EnrollFragment());
                break;
            case "review":
                ft.replace(R.id.fragment_container, new ReviewFragment());
                break;
            case "enter":
                ft.replace(R.id.fragment_container, new HelpFragment());
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, where commit would throw.
        ft.commitAllowingStateLoss();
    }
}
