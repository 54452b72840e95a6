/*
 * Holds one history keyword; the two-argument form also sets the database row id, which decides
 * whether the row shows a delete button.
 */
package com.m4399.biule.module.app.search.history;

import com.m4399.biule.app.SceneModel;

public class HistoryItem extends SceneModel {
    private String keyword;

    public HistoryItem(String keyword) {
        this.keyword = keyword;
    }

    public HistoryItem(int modelId, String keyword) {
        setModelId(modelId);
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
