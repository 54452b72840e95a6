package com.m4399.biule.module.base.web;

import com.m4399.biule.app.SingleFragmentActivity;

/**
 * Activity hosting a single fragment. The fragment should implement {@link WebViewInterface}.
 */
public abstract class WebActivity extends SingleFragmentActivity {
    @Override
    public void onBackPressed() {
        // Pop the fragment back stack first, then go back in the web history.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            final WebViewInterface fragment = (WebViewInterface) getFragment();
            if (fragment.canGoBack()) {
                fragment.goBack();
            } else {
                // There is no page in the back stack and web view.
                supportFinishAfterTransition();
            }
        }
    }
}
