/*
 * Configures the list page that shows how to gain a faction code, paired with AcquirePresenter for
 * its data. The initializer sets the screen name, toolbar layout and title. onRegisterViewDelegate
 * registers a delegate for each item kind the presenter builds: tip, follow user rows and refresh
 * column.
 */
package com.m4399.biule.module.faction.code.acquire;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.column.refresh.RefreshColumnItemType;
import com.m4399.biule.module.base.recycler.tip.TipItemType;
import com.m4399.biule.module.faction.code.acquire.follow.FollowViewDelegate;

/**
 * Fragment for how to gain faction code
 */
public class AcquireFragment extends RecyclerFragment<AcquireViewInterface, AcquirePresenter>
        implements AcquireViewInterface {
    {
        initName("page.faction.code.acquire");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.how_to_gain_faction_code);
        initMode(2);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new TipItemType(R.id.tip));
        // The id passed here becomes the delegate's view scene, which FollowViewDelegate compares
        // against 29 to choose between the acquire and code-follow variants.
        registerViewDelegate(new FollowViewDelegate(R.id.follow));
        registerViewDelegate(new RefreshColumnItemType(R.id.refresh));
    }
}
