/*
 * Configures the talent list page: the constructor sets its name, its layout with a toolbar and
 * its title before the page is shown. Two view delegates render the tip row and the
 * followable-user rows that TalentPresenter supplies.
 */
package com.m4399.biule.module.joke.tag.talent;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.base.recycler.tip.TipItemType;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class TalentFragment extends RecyclerFragment<RecyclerViewInterface, TalentPresenter>
        implements RecyclerViewInterface {

    public TalentFragment() {
        initName("page.joke.tag.talent");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.tag_talent);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // This delegate renders the dismissible tip that TalentPresenter puts at the top of each
        // handled response.
        registerViewDelegate(new TipItemType(R.id.tip));
        registerViewDelegate(new FollowAdapterItem(R.id.follow, 6));
    }
}
