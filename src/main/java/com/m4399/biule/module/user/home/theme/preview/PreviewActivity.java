/*
 * Hosts a PreviewFragment as its single fragment and offers a static start method that opens it
 * from a theme state.
 */
package com.m4399.biule.module.user.home.theme.preview;

import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.module.user.home.theme.item.ThemeItemState;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 封面预览
 */
public class PreviewActivity extends SingleFragmentActivity {

    @Override
    public Fragment onCreateFragment() {
        return new PreviewFragment();
    }

    @Override
    public String getName() {
        return "screen.user.home.theme.preview";
    }

    /**
     * Passes the image id, URL and power as extras under the keys PreviewPresenter reads in
     * onCreate, and uses the default enter transition with a zoom exit animation.
     */
    public static void start(Starter starter, ThemeItemState theme) {
        Doorbell.with(starter).start(PreviewActivity.class).extra(PreviewPresenter.ARGUMENT_IMAGE_ID, theme.getImageId())
                .extra(PreviewPresenter.ARGUMENT_IMAGE_URL, theme.getUrl())
                .extra(PreviewPresenter.ARGUMENT_POWER, theme.getPower())
                .transition(Doorbell.getDefaultEnter(), R.anim.app_zoom_exit)
                .ring();
    }
}
