/*
 * Request for the my/getCovers endpoint with type set to index. onResultReceived parses two lists
 * from the response: themes under img and pendants under icon. Each theme is set disabled and
 * shown as a cover, and each pendant is set unavailable and tracked. IndividuationPresenter reads
 * the lists through getThemes and getPendants.
 */
package com.m4399.biule.module.user.individuation;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.user.home.theme.item.ThemeItemData;
import com.m4399.biule.module.user.individuation.pendant.item.PendantItem;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.network.ListRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndividuationRequest extends ListRequest {
    /**
     * Both lists start empty, so the presenter's size checks find an empty list rather than null
     * before any response is parsed.
     */
    private List<ThemeItemData> themes = new ArrayList<>(0);
    private List<PendantItem> pendants = new ArrayList<>(0);

    public IndividuationRequest(int page) {
        super(page);
    }

    @Override
    public String getPath() {
        return "my/getCovers";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);

        params.put("type", "index");
    }

    @Override
    public void onResultReceived(JsonObject response) {
        // Assigns the parsed list to the field instead of adding to it, so each response replaces
        // the earlier one.
        themes = parseListFrom(response, "img", new ItemMapper() {
            @Override
            public Object map(JsonObject jsonObject) {
                return createTheme(jsonObject);
            }

            // Flags each parsed theme as disabled and shown as a cover before it is returned.
            public ThemeItemData createTheme(JsonObject jsonObject) {
                ThemeItemData theme = ThemeItemData.fromJson(jsonObject);
                theme.setEnabled(false);
                theme.setShownAsCover(true);
                return theme;
            }
        });
        // Parsed the same way as the themes, but from the icon key.
        pendants = parseListFrom(response, "icon", new ItemMapper() {
            @Override
            public Object map(JsonObject jsonObject) {
                return createPendant(jsonObject);
            }

            // Flags each parsed pendant as unavailable and tracked before it is returned.
            public PendantItem createPendant(JsonObject jsonObject) {
                PendantItem item = PendantItem.fromJson(jsonObject);
                item.setAvailable(false);
                item.setTracked(true);
                return item;
            }
        });
    }

    @Override
    public AdapterItem parseItem(JsonObject jsonObject) {
        // Maps a single entry to a theme item with its default flags, without the changes that
        // createTheme applies.
        return ThemeItemData.fromJson(jsonObject);
    }

    public List<PendantItem> getPendants() {
        return pendants;
    }

    public List<ThemeItemData> getThemes() {
        return themes;
    }
}
