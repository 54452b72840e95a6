/*
 * Screen that hosts a single PackDetailFragment. When it is opened through a scheme link, it
 * copies the link's id query parameter into the intent extra used as the pack id.
 */
package com.m4399.biule.module.emotion.pack.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.util.StringUtils;

/**
 * 表情包详情
 */
public class PackDetailActivity extends SingleFragmentActivity {
    public PackDetailActivity() {
        initName("screen.emotion.pack.detail");
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri data) {
        int id = StringUtils.parseInt(data.getQueryParameter("id"));
        // This extra key must match the one PackDetailPresenter.onCreate reads.
        intent.putExtra("com.m4399.biule.extra.EMOTION_PACK_ID", id);
    }

    @Override
    public Fragment onCreateFragment() {
        return new PackDetailFragment();
    }
}
