/*
 * Asks listeners on the main bus to remove a history row, carrying its database id and adapter
 * position.
 */
package com.m4399.biule.module.app.search.history;

import com.m4399.biule.app.BaseEvent;

public class HistoryDeleteEvent extends BaseEvent {
    private int modelId;
    private int position;

    public HistoryDeleteEvent(int modelId, int position) {
        this.modelId = modelId;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getModelId() {
        return modelId;
    }
}
