/*
 * Pairs a row view that shows a Fighter and opens a large photo with a presenter bound to a
 * GoneItem that also receives fighter click events.
 */
package com.m4399.biule.module.fight.gone;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.base.recycler.photo.PhotoItemContract;
import com.m4399.biule.module.fight.OnFighterClickListener;
import com.m4399.biule.module.fight.Fighter;

public interface GoneItemContract {
    interface View extends ItemView, PhotoItemContract.ShowBigPhotoView {
        void showFighter(Fighter fighter);
    }

    interface Presenter extends ItemPresenterInterface<View, GoneItem>, OnFighterClickListener {

    }
}
