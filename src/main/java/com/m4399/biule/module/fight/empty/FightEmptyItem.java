/*
 * Models the empty-list hint row and carries the string resource for its tip. It also offers a
 * helper that pulls the hint out of an adapter's list.
 */
package com.m4399.biule.module.fight.empty;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;

import java.util.Iterator;
import java.util.List;

public class FightEmptyItem extends SceneModel {
    /**
     * String resource id for the tip. If it is left at 0, FightEmptyViewHolder shows a generic
     * empty text instead.
     */
    private int tipResId;

    public int getTipResId() {
        return tipResId;
    }

    public void setTipResId(int tipResId) {
        this.tipResId = tipResId;
    }

    // Removes the first empty hint found in the adapter, if any.
    public static void removeFrom(BaseAdapter adapter) {
        if (adapter == null) return;
        List<AdapterItem> list = adapter.getList();
        if (list == null || list.isEmpty()) return;
        for (Iterator<AdapterItem> iterator = list.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof FightEmptyItem) {
                // Removing through the iterator keeps the loop valid. The adapter is refreshed
                // only when a hint was actually removed.
                iterator.remove();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
