/*
 * Declares the roles for one recommended fight tile. The presenter binds a FightData and asks the
 * view to load its photo.
 */
package com.m4399.biule.module.fight.detail.recommend.item;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.fight.FightData;

public interface FightRecommendItemContract {
    interface View extends ItemContract.View {
        void loadPhoto(Photo photo);
    }

    interface Presenter extends ItemContract.Presenter<View, FightData> {

    }
}
