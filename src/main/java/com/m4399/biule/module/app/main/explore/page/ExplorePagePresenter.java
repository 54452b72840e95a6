/*
 * Loads the discover page and flattens it into one adapter list: an optional banner, a divider, a
 * row of function entries, hot tags under a header, hot jokes under a header and a closing
 * divider. The function row shows up to three entries whose ids are read from preferences, then a
 * more cell. On first use it takes the first three server entries and saves them. insertIndex and
 * functionItemCount record where that row starts and how many items it covers, so onEvent can
 * replace it in place when a FunctionItemsHolder brings a new selection.
 */
package com.m4399.biule.module.app.main.explore.page;

import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.explore.ExploreConstants;
import com.m4399.biule.module.app.main.explore.page.entry.FunctionItem;
import com.m4399.biule.module.app.main.explore.page.function.FunctionItemsHolder;
import com.m4399.biule.module.app.main.explore.page.function.FunctionPresenter;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.banner.BannerListHelper;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.UmengEvent;
import com.m4399.biule.util.CollectionUtils;
import com.m4399.biule.util.DensityUtils;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.file.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class ExplorePagePresenter extends RecyclerListPresenter<ExploreViewInterface> {

    /**
     * Static and public, so all instances share it; it holds the full server entry list from the
     * most recent render.
     */
    public static List<FunctionItem>  cachedEntries = new ArrayList<>(0);
    /**
     * Adapter items the function row covers, including the more cell and any padding; onEvent
     * removes exactly this many.
     */
    private int functionItemCount;
    private List<FunctionItem>        functionItems = new ArrayList<>();
    /**
     * Data index where the function row starts: 1 right after the leading divider, or 2 when a
     * banner item comes first.
     */
    public int insertIndex = 1;
    private String                    enterMoreImage;

    @Override
    protected void loadPage(int pageIndex) {
        // Turns off the no-more indicator for this page.
        setShowNoMore(false);
        ApiManager.requestWithAuth(new ExplorePageModel(pageIndex), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        ExplorePageModel model = (ExplorePageModel) api;
                        renderFromModel(model);
                    }

                    @Override
                    public void showFailure(BaseApi api, String msg, boolean humanized) {
                        ExplorePageModel model = (ExplorePageModel) api;
                        // On failure the model goes to the base handleResponse alone, with no
                        // built item list.
                        fallbackToSuper(model, msg, humanized);
                    }

                    public void renderFromModel(ExplorePageModel model) {
                        renderModel(model);
                    }

                    public void fallbackToSuper(ExplorePageModel model, String msg, boolean humanized) {
                        ExplorePagePresenter.super.handleResponse(model);
                    }
                });
    }

    private void renderModel(ExplorePageModel model) {
        // Entries are cached before the row is built, so the static list matches what the row is
        // built from.
        cachedEntries = model.getEntries();
        enterMoreImage = model.getEnterMoreImage();

        List<AdapterItem> datas = new ArrayList<>();

        // With a banner item ahead of the divider, the function row moves from index 1 to 2.
        if (BannerListHelper.addIfNotEmpty(datas, model.getNavigation())) {
            insertIndex = 2;
        }

        datas.add(DividerItem.create());
        // Must follow the divider directly, because insertIndex assumes this position for later
        // in-place swaps.
        addFunctionItems(datas, cachedEntries);
        addTagItems(datas, model.getTags());
        addHotItems(datas, model.getHotJokes());
        datas.add(DividerItem.create());

        handleResponse(model, datas);
    }

    @NonNull
    private FunctionItem createMoreFunctionItem() {
        FunctionItem functionItem = new FunctionItem();
        functionItem.setMore(true);
        functionItem.setSpanSize(3);
        functionItem.setImageUrl(ApiEnvironment.resolveUrl(enterMoreImage));
        return functionItem;
    }

    private void addFunctionItems(final List<AdapterItem> datasReference, final List<FunctionItem> entries) {
        // With no entries nothing is added, and functionItemCount keeps its previous value.
        if (entries == null) {
            return;
        }

        functionItems.clear();
        // The stored value is a JSON array of objects, each with an id field; a missing key reads
        // as an empty array.
        JsonArray functionIds = JsonUtils.parse(PreferenceHelper.getInstance()
                .getString(ExploreConstants.FUNCTION_LIST, "[]"), JsonArray.class);
        int functionCount = functionIds.size();
        // An empty array has two cases. If the key is absent (first use), up to three leading
        // server entries are taken and saved: 5 entries give 3, 2 give 2. If the key is present,
        // the user kept nothing, and only the more cell is shown.
        if (functionCount == 0) {
            if (!PreferenceHelper.getInstance().hasKey(ExploreConstants.FUNCTION_LIST)) {
                int max = entries.size() > 3 ? 3 : entries.size();
                functionItems.addAll(entries.subList(0, max));
                FunctionPresenter.saveItems(functionItems);
            }
        } else {
            // Stored ids are matched in stored order against the server entries, and ids the
            // server no longer sends are skipped. Setting j to entries.size() ends the inner loop
            // at the first match.
            for (int i = 0; i < functionCount; i++) {
                String id = JsonUtils.getString(JsonUtils.getObjectAt(functionIds, i), "id");
                for (int j = 0; j < entries.size(); j++) {
                    FunctionItem entry = entries.get(j);
                    if (id.equals(entry.getId())) {
                        functionItems.add(entry);
                        j = entries.size();
                    }
                }
            }
        }

        // Capped at three, so the more cell makes a fourth cell in the row.
        if (functionItems.size() > 3) {
            functionItems = functionItems.subList(0, 3);
        }
        functionItems.add(createMoreFunctionItem());
        List<AdapterItem> items = padToSpan(functionItems, 4);
        datasReference.addAll(items);
        // The padded size is recorded, not the entry count, since that is what the adapter holds.
        functionItemCount = items.size();
    }

    /**
     * Replaces the function row with the selection carried by the event, at the same position.
     */
    public void onEvent(FunctionItemsHolder event) {
        List<FunctionItem> functionItems = new ArrayList<>();
        // Drop the function rows shown before, then insert the new ones at the same position
        for (int i = 0; i < functionItemCount; i++) {
            // Each removal at the same index shifts the next item down, so functionItemCount
            // removals clear the whole row; this needs the count to match what is in the adapter.
            CollectionUtils.removeAt(getData(), insertIndex);
        }
        // The removal is reported before the insert, so each notification matches the data at that
        // step.
        getView().notifyItemRangeRemoved(insertIndex, functionItemCount);
        // Unlike the initial load, these items are used as given, not matched against server
        // entries, though they are still capped at three.
        functionItems.addAll(event.getItems());
        if (functionItems.size() > 3) {
            functionItems = functionItems.subList(0, 3);
        }
        functionItems.add(createMoreFunctionItem());
        List<AdapterItem> items = padToSpan(functionItems, 4);
        getData().addAll(insertIndex, items);
        getView().notifyItemRangeInserted(insertIndex, items.size());
        // Updated so the next event removes exactly the items just inserted.
        functionItemCount = items.size();
    }

    private void addTagItems(final List<AdapterItem> datasReference, final List<TagCellModel> tags) {
        // A null or empty list adds neither header nor tags.
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }

        ColumnItem column = ColumnItem.createWithIcon(R.drawable.app_icon_tag_hot, R.string.popular_tag);
        column.setTargetUrl(SchemeRouter.buildSchemeUrl("jokeTagRecommend"));
        column.setMore(true);
        column.setUmengEvent(new UmengEvent("action_explore_tag", "feature"));

        List<TagCellModel> subTags = tags;
        // At most eight tags, which is two rows of four at span 3.
        if (tags.size() > 8) {
            subTags = tags.subList(0, 8);
        }

        datasReference.add(column);
        datasReference.addAll(subTags);
        // Row width 4 matches span 3 out of 12 columns.
        fillBlankItems(datasReference, subTags.size(), 4);
    }

    private void addHotItems(final List<AdapterItem> datasReference, final List<JokeModel> hotJokes) {
        if (CollectionUtils.isEmpty(hotJokes)) {
            return;
        }

        ColumnItem hot = ColumnItem.createWithIcon(R.drawable.app_icon_laugh_face_outline_blue, R.string.popular_joke);
        hot.setMore(false);
        hot.setMarginEnabled(true);
        // The header's bottom margin is minus 8 dp, converted to pixels for the current screen.
        hot.setMarginBottom(DensityUtils.dpToPx(getActivity(), -8.0F));
        datasReference.add(hot);
        datasReference.addAll(hotJokes);
        // Row width 1, since each joke spans all 12 columns.
        fillBlankItems(datasReference, hotJokes.size(), 1);
    }

    public void startSearch() {
        // The analytics event is logged before routing to search.
        UmengAnalytics.onEvent("action_explore_search");
        getRouter().startSearch();
    }

    @Override
    public void onPageSelected() {
        // Logs an analytics event each time this page is selected.
        UmengAnalytics.onEvent("action_explore_explore");
    }
}
