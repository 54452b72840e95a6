/*
 * Hosts the category detail list as a single fragment. When opened from a scheme URI, it copies
 * the id and name query parameters into intent extras, under the same keys that
 * CategoryDetailPresenter reads from its arguments.
 */
package com.m4399.biule.module.emotion.category.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.m4399.biule.util.StringUtils;

public class CategoryDetailActivity extends SingleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initName("screen.emotion.category.detail");
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri uri) {
        super.onSchemeIntent(intent, uri);

        // StringUtils.toInt turns the id query value into an int; a negative id later selects the
        // hot or newest list instead of a tag.
        intent.putExtra("com.m4399.biule.extra.EMOTION_CATEGORY_ID", StringUtils.toInt(uri.getQueryParameter("id")));
        intent.putExtra("com.m4399.biule.extra.EMOTION_CATEGORY_NAME", Uri.decode(uri.getQueryParameter("name")));
    }

    @Override
    public Fragment onCreateFragment() {
        return new CategoryDetailFragment();
    }
}
