/*
 * Activity that hosts exactly one fragment. The constructor sets the single-container layout. On a
 * first launch, onCreate takes the fragment from onCreateFragment, copies the intent extras into
 * its arguments and adds it under a fixed tag. getFragment finds it by that tag.
 */
package com.m4399.biule.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.m4399.biule.R;

/**
 * 有且只有一个 fragment 的 activity。
 * <p>
 * 具体加载哪个 fragment 由抽象方法 onCreateFragment 创建。
 */
public abstract class SingleFragmentActivity extends BaseActivity {

    public static final String TAG_SINGLE_FRAGMENT = "single_activity_fragment";

    public SingleFragmentActivity() {
        super();
        initLayoutId(R.layout.app_activity_single);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring, because the fragment manager restores the tagged fragment itself
        // and adding it again would give two.
        if (savedInstanceState == null) {
            Fragment fragment = onCreateFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Requires onCreateFragment to return a fragment whose arguments bundle is already
                // set.
                fragment.getArguments().putAll(bundle);
            }

            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment, TAG_SINGLE_FRAGMENT)
                    .commitAllowingStateLoss();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getFragment() {
        // The cast is unchecked, so a wrong T fails only where the result is used.
        return (T) getSupportFragmentManager().findFragmentByTag(TAG_SINGLE_FRAGMENT);
    }

    public abstract Fragment onCreateFragment();
}
