/*
 * Requests one page of pendant covers from the my/getCovers path with type set to icon. Each JSON
 * entry becomes a one-span PendantItem, and the entry whose icon id matches the id given to the
 * constructor is marked selected.
 */
package com.m4399.biule.module.user.individuation.pendant;

import com.google.gson.JsonObject;
import com.m4399.biule.module.user.individuation.pendant.item.PendantItem;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

public class PendantCoversRequest extends ListRequest {
    private int selectedId;

    public PendantCoversRequest(int page) {
        super(page);
    }

    public PendantCoversRequest(int page, int currentPendantId) {
        super(page);
        this.selectedId = currentPendantId;
    }

    @Override
    public String getPath() {
        return "my/getCovers";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        params.put("type", "icon");
    }

    @Override
    public PendantItem parseItem(JsonObject jsonObject) {
        PendantItem pendantItem = PendantItem.fromJson(jsonObject);
        pendantItem.setSpanSize(1);

        // The non-zero check stops id 0, which means no pendant is worn, from selecting any server
        // entry. For example, with selectedId 0 an entry whose iconId is 0 stays unselected.
        if (selectedId == pendantItem.getPendant().getIconId() && selectedId != 0) {
            pendantItem.setSelected(true);
        }

        return pendantItem;
    }

    @Override
    public void onResultReceived(JsonObject data) {
        super.onResultReceived(data);
    }
}
