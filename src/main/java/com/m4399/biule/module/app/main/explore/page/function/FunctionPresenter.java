/*
 * Builds the two lists for the function management screen from the explore page's cached entries
 * and a saved id list. Entries whose ids appear in the saved list go to the my list in saved
 * order; the rest stay in the other list. The same list objects are handed to the view, whose
 * adapter edits them in place. So onStop sees the user's changes and, if the my list differs from
 * the snapshot taken at load, writes it back and posts it on the secondary bus.
 */
package com.m4399.biule.module.app.main.explore.page.function;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.main.explore.page.ExplorePagePresenter;
import com.m4399.biule.module.app.main.explore.page.entry.FunctionItem;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能管理页presenter
 */
public class FunctionPresenter
        extends ContentPresenter<FunctionViewInterface, SceneModel> {

    // 我的item
    private List<FunctionItem> myItems = new ArrayList<>();

    // 潜在的功能入口item
    private List<FunctionItem> otherItems = new ArrayList<>();

    /**
     * A copy of myItems taken right after loading, compared in onStop to detect changes in content
     * or order.
     */
    private List<FunctionItem> lastSavedItems;

    @Override
    protected void loadContent() {
        retry();
        otherItems.addAll(ExplorePagePresenter.cachedEntries);
        // 从sp中加载我的区域的数据
        String saved = PreferenceHelper.getInstance()
                .getString("explore.function.list", "[]");
        // For each saved id, the inner loop finds the first cached entry with that id and moves it
        // from the other list to the my list. It then sets j past the end to stop searching. Saved
        // ids with no cached match are skipped.
        if (!TextUtils.isEmpty(saved)) {
            JsonArray jsonArray = JsonUtils.fromJson(saved, JsonArray.class);
            int length = jsonArray.size();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    String savedId = JsonUtils.getString(JsonUtils.getElement(jsonArray, i), "id");
                    for (int j = 0; j < ExplorePagePresenter.cachedEntries.size(); j++) {
                        FunctionItem functionItem = ExplorePagePresenter.cachedEntries.get(j);
                        if (savedId.equals(functionItem.getId())) {
                            myItems.add(functionItem);
                            otherItems.remove(functionItem);
                            j = ExplorePagePresenter.cachedEntries.size();
                        }
                    }
                }
            }
        }
        lastSavedItems = new ArrayList<>(myItems);
        getView().bindData(myItems, otherItems);
    }

    @Override
    public void onStop() {
        // List.equals compares elements in order, so a reorder alone also triggers a save and a
        // bus post.
        if (!(myItems == null || myItems.equals(lastSavedItems))) {
            saveItems(myItems);
            Buses.postToSecondaryBus(new FunctionItemsHolder(myItems));
        }
    }

    /**
     * Stores each item as an object holding its id, its image URL and, under the key "tag", its
     * target URL. loadContent reads back only the id.
     */
    public static void saveItems(List<FunctionItem> items) {
        // 写入sp
        PreferenceHelper preference = PreferenceHelper.getInstance();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", items.get(i).getId());
            jsonObject.addProperty("img", items.get(i).getImageUrl());
            jsonObject.addProperty("tag", items.get(i).getTargetUrl());
            jsonArray.add(jsonObject);
        }

        preference.edit()
                .putString("explore.function.list",
                        jsonArray.toString())
                .apply();
    }
}
