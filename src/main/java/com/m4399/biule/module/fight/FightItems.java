/*
 * Holds the fight and image status codes and two filters that append fights to an adapter list,
 * keeping their order.
 */
package com.m4399.biule.module.fight;

import com.m4399.biule.module.base.recycler.AdapterItem;

import java.util.List;

public class FightItems {

    public static final int STATUS_OK = 0;
    public static final int STATUS_ILLEGAL = -1;
    public static final int STATUS_CODE_NEG2 = -2;
    public static final int STATUS_CODE_NEG3 = -3;
    public static final int STATUS_CODE_NEG4 = -4;
    public static final int STATUS_UNCHECKED = -5;

    /**
     * Drops only fights whose fight status is illegal; FightListPresenter uses this filter.
     */
    public static void addDoutuItems(List<AdapterItem> items, List<FightData> fights) {
        for (FightData data : fights) {
            if (data.getDoutuStatus() != STATUS_ILLEGAL) {
                items.add(data);
            }
        }
    }

    /**
     * Drops fights whose image is illegal or unchecked, the same test as FightData.isLegal.
     */
    public static void addImageItems(List<AdapterItem> items, List<FightData> fights) {
        for (FightData data : fights) {
            if (data.getImagesStatus() != STATUS_ILLEGAL && data.getImagesStatus() != STATUS_UNCHECKED) {
                items.add(data);
            }
        }
    }
}
