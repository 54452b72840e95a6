/*
 * List model holding two EntryItem entries for one row, built by create; the event id getters read
 * each entry's analytics event.
 */
package com.m4399.biule.module.joke.category;

import android.support.v4.util.Pair;

import com.m4399.biule.app.SceneModel;

public class EntryPairModel extends SceneModel {
    /**
     * Set only in create, so the getters need an instance made by create.
     */
    private Pair<EntryItem, EntryItem> entryPair;

    public EntryItem getFirst() {
        return entryPair.first;
    }

    public EntryItem getSecond() {
        return entryPair.second;
    }

    public String getFirstEventId() {
        return getFirst().getEvent().getEventId();
    }

    public String getSecondEventId() {
        return getSecond().getEvent().getEventId();
    }

    public static EntryPairModel create(EntryItem first, EntryItem second) {
        EntryPairModel model = new EntryPairModel();
        model.entryPair = Pair.create(first, second);
        return model;
    }
}
