/*
 * Shows the welcome list that WelcomePresenter fills, with a close button instead of a navigation
 * icon. mClose is looked up in onFindView and must already be set when onInitView attaches its
 * listener. The click handler leaves the exit itself to the presenter.
 */
package com.m4399.biule.module.app.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.joke.tag.TagItemCreator;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class WelcomeFragment extends RecyclerFragment<WelcomeViewInterface, WelcomePresenter> implements View.OnClickListener, WelcomeViewInterface {
    private TextView mClose;

    public WelcomeFragment() {
        initLayoutId(R.layout.app_fragment_welcome);
        initRequireNavigationIcon(false);
        initName("page.welcome");
        initMode(2);
        initTitleResource(R.string.welcome_to_biule);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mClose = (TextView) findView(R.id.close);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mClose.setOnClickListener(wrap(this));
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Registers the three view delegates the list rows are drawn with, keyed by the ids text,
        // follow and tag.
        registerViewDelegate(new ColumnItemType(R.id.text));
        registerViewDelegate(new FollowAdapterItem(R.id.follow, 14));
        registerViewDelegate(new TagItemCreator(R.id.tag, 14));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // enterMain opens the main screen and dismisses this view.
                getPresenter().enterMain();
                break;
            // Only the close view is handled here; clicks from any other view do nothing.
            default:
                break;
        }
    }
}
