/*
 * End-of-list footer for the planet ranking; it overrides only the layout and takes everything
 * else from NoMoreAdapterItem.
 */
package com.m4399.biule.module.faction.hall.planet;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.nomore.NoMoreAdapterItem;

public class PlanetNoMoreItem extends NoMoreAdapterItem {
    public PlanetNoMoreItem(int type) {
        super(type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_faction_hall_planet_no_more;
    }
}
