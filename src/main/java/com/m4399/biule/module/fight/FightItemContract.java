/*
 * Pairs a fight row view, which binds a new badge, a photo and text, with a presenter bound to
 * FightData.
 */
package com.m4399.biule.module.fight;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.base.recycler.photo.Photo;

public interface FightItemContract {
    interface View extends ItemContract.View {
        void bindNew(boolean visible);

        void bindPhoto(Photo photo);

        void bindContent(String content);
    }

    interface Presenter extends ItemContract.Presenter<View, FightData> {
    }
}
