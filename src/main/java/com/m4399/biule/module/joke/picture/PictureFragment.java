/*
 * Toolbar-topped recycler screen that lists picture jokes. Its constructor sets the screen name,
 * layout and title, and PictureListPresenter supplies the data.
 */
package com.m4399.biule.module.joke.picture;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

public class PictureFragment extends RecyclerFragment<PictureContract.View,
        PictureListPresenter> implements PictureContract.View {

    public PictureFragment() {
        initName("picture");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.column_picture);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Each list row is built by PictureViewDelegate, whose view type is the picture id
        // resource.
        registerViewDelegate(new PictureViewDelegate(R.id.picture));
    }
}
