/*
 * Fragment using the toolbar layout, with its title passed as the TITLE argument. One factory
 * formats a string resource with the given arguments; the other stores the string as given.
 */
package com.m4399.biule.module.base;

import android.support.annotation.StringRes;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.app.Biule;

public class ToolbarFragment extends BaseFragment {
    public ToolbarFragment() {
        initLayoutId(R.layout.app_fragment_toolbar);
    }

    public static ToolbarFragment newInstance(@StringRes int titleResource, Object... formatArguments) {
        ToolbarFragment fragment = new ToolbarFragment();
        fragment.setArgument("com.m4399.biule.extra.TITLE", Biule.getStringResource(titleResource, formatArguments));
        return fragment;
    }

    public static ToolbarFragment newInstance(String title) {
        ToolbarFragment fragment = new ToolbarFragment();
        fragment.setArgument("com.m4399.biule.extra.TITLE", title);
        return fragment;
    }
}
