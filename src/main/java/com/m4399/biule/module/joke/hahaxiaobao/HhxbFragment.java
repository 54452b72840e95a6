/*
 * List page for hhxb jokes under a toolbar titled by R.string.hhxb. Its one registered row
 * delegate renders HhxbItemModel entries with HhxbItemPresenter.
 */
package com.m4399.biule.module.joke.hahaxiaobao;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

public class HhxbFragment extends RecyclerFragment<HhxbContract.View, HhxbPresenter>
        implements HhxbContract.View {
    {
        initName("hahaxiaobao");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.hhxb);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new HhxbItemViewDelegate(R.id.hhxb));
    }
}
