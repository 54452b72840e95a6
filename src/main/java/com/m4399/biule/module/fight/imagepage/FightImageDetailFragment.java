/*
 * Sets up the fight image detail page: a recycler screen with a toolbar and a title from a string
 * resource. It registers delegates for dividers, the fight detail header, image items and the
 * empty hint.
 */
package com.m4399.biule.module.fight.imagepage;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.fight.detail.item.FightDetailItemFactory;
import com.m4399.biule.module.fight.empty.FightEmptyViewDelegate;
import com.m4399.biule.module.fight.imagepage.item.FightImageItemDelegate;

public class FightImageDetailFragment
        extends RecyclerFragment<FightImageDetailContract.View, FightImageDetailPresenter>
        implements FightImageDetailContract.View {

    public FightImageDetailFragment() {
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initName("page.fight.image.detail");
        initTitleResource(R.string.photo_fight_image_detail);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // The delegates need to cover the rows the presenter builds: a divider, the detail header,
        // image items and the empty hint.
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new FightDetailItemFactory(R.id.fight_detail, 37));
        registerViewDelegate(new FightImageItemDelegate(R.id.fight_image_item));
        registerViewDelegate(new FightEmptyViewDelegate(R.id.fight_empty));
    }
}
