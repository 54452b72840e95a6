/*
 * A recycler page of verified users. It supplies VerifiedAdapter, a recycler layout with a toolbar
 * and the verified_user title string; loading is left to VerifiedPresenter through
 * RecyclerFragment.
 */
package com.m4399.biule.module.user.verify;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

public class VerifiedFragment extends RecyclerFragment<VerifiedViewInterface, VerifiedPresenter> implements VerifiedViewInterface {
    @Override
    public String getName() {
        return "page.user.verified";
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new VerifiedAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_recycler_with_toolbar;
    }

    @Override
    public int getTitleResource() {
        return R.string.verified_user;
    }
}
