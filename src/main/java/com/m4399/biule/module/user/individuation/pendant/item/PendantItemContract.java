/*
 * Lists the calls the item presenter makes on a pendant cell: the lock with its required power,
 * the check mark, the avatar and both overlay images, a label with colour and text, and the name.
 */
package com.m4399.biule.module.user.individuation.pendant.item;

import android.support.annotation.ColorInt;

import com.m4399.biule.module.base.recycler.ItemContract;

public interface PendantItemContract {
    interface View extends ItemContract.View {
        void showLock(int power);

        void showAvatar();

        void showHeadgear(String url);

        void showPurfle(String url);

        void showCheck(boolean checked);

        void hideLock();

        void showLabel(boolean show);

        void setLabel(@ColorInt int color, String label);

        void showPendantName(String name);
    }

    interface Presenter extends ItemContract.Presenter<View, PendantItem> {

    }
}
