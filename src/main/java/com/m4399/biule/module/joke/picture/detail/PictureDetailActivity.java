/*
 * Screen that hosts the picture detail pager for one joke id. The id comes from the start extra
 * or, for scheme links, from the uri's id query parameter. Every touch event is offered to the
 * hosted PictureDetailFragment before normal dispatch so its tap gestures can toggle the overlays.
 */
package com.m4399.biule.module.joke.picture.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;


public class PictureDetailActivity extends SingleFragmentActivity {
    public PictureDetailActivity() {
        initName("screen.joke.picture.detail");
        initRequireSwipeBack(false);
    }
    @Override
    public Fragment onCreateFragment() {
        Intent intent = getIntent();
        // Falls back to -1 when no joke id extra is present.
        int jokeId = intent.getIntExtra("com.m4399.biule.extra.JOKE_ID", -1);

        return PictureDetailFragment.newInstance(jokeId);
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        // Copies the uri's id query parameter into the same extra that onCreateFragment reads, so
        // scheme links and direct starts go through one path.
        intent.putExtra("com.m4399.biule.extra.JOKE_ID", StringUtils.toInt(uri.getQueryParameter("id")));
    }

    public static void start(int jokeId, Starter starter) {
        Doorbell.with(starter).start(PictureDetailActivity.class)
                .extra("com.m4399.biule.extra.JOKE_ID", jokeId)
                .ring();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The fragment sees the event first, but super still dispatches it, so page swipes and
        // button clicks keep working.
        Fragment fragment = (Fragment)getFragment();
        if(fragment != null && fragment instanceof PictureDetailFragment){
            ((PictureDetailFragment)fragment).dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
