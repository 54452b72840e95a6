/*
 * Binds a function entry to its cell and handles taps. Ordinary entries show their own icon and
 * tag, while the more entry summarises the tags of the cached explore entries and treats tags of
 * saved functions as already seen. Taps open the function screen, route a scheme URL or start the
 * target URL.
 */
package com.m4399.biule.module.app.main.explore.page.entry;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.main.explore.page.ExplorePagePresenter;
import com.m4399.biule.module.app.main.explore.page.function.FunctionActivity;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionPresenter extends ItemPresenter<FunctionContract.View, FunctionItem>
        implements FunctionContract.Presenter {
    public static final int MAX_DISPLAY_COUNT = 3;

    /**
     * Copies of the cached entries, rebuilt by countUnseenTags on each bind of the more entry and
     * read right after it.
     */
    public List<FunctionItem> functions;

    private int tagCount;

    @Override
    protected void onBindItem(FunctionContract.View view, FunctionItem item) {
        getView().bindTitle(item.getTitle());
        // Clears any tag left from a recycled cell before deciding whether to show one.
        getView().dismissTag();
        if (item.isMore()) {
            if (StringUtils.isEmpty(item.getImageUrl())) {
                getView().bindMoreIcon(item.isManageEntry());
            } else {
                getView().bindIcon(item.getImageUrl());
            }

            if (ExplorePagePresenter.cachedEntries != null) {
                countUnseenTags();
                // Several unseen tags collapse into an ellipsis; exactly one shows the title of
                // that function rather than its tag text.
                if (tagCount > 1) {
                    getView().showTag("...");
                } else if (tagCount == 1) {
                    for (FunctionItem function : functions) {
                        if (function.hasTag()) {
                            getView().showTag(function.getTitle());
                            break;
                        }
                    }
                }
            }
        } else {
            getView().bindIcon(item.getImageUrl());
            if (item.hasTag()) {
                getView().showTag(item.getTag());
            } else {
                getView().dismissTag();
            }
        }
    }

    private void countUnseenTags() {
        functions = new ArrayList<>();
        tagCount = 0;
        for (FunctionItem entry : ExplorePagePresenter.cachedEntries) {
            // Works on copies so that clearing seen tags below leaves the cached entries
            // untouched.
            FunctionItem copied = entry.copy();
            if (copied != null) {
                functions.add(copied);
            }
        }

        // Tags of the first saved functions count as already seen
        JsonArray array = JsonUtils.fromJson(
                PreferenceHelper.getInstance().getString("explore.function.list", "[]"),
                JsonArray.class);
        int size = array.size();
        if (size > 0) {
            // Only the first three saved functions count; for saved ids [a,b,c,d] and tagged
            // entries a, d and e, a is cleared while d and e stay, so tagCount ends at 2 and the
            // cell shows an ellipsis.
            if (size > MAX_DISPLAY_COUNT) {
                size = MAX_DISPLAY_COUNT;
            }
            for (int i = 0; i < functions.size(); i++) {
                for (int j = 0; j < size; j++) {
                    String id = JsonUtils.getString(JsonUtils.getObject(array, j), "id");
                    if (functions.get(i).getId().equals(id) && functions.get(i).hasTag()) {
                        functions.get(i).setTag("");
                        break;
                    }
                }
            }
        }

        for (FunctionItem entry : functions) {
            if (entry.hasTag()) {
                ++tagCount;
            }
        }
    }

    @Override
    public void onItemClick() {
        UmengAnalytics.onEventParameter("action_explore_function", "name", getItem().getTitle());
        FunctionItem item = getItem();
        if (item.isMore()) {
            // The manage entry opens the function screen; any other more entry routes its target
            // URL as a scheme.
            if (item.isManageEntry()) {
                FunctionActivity.start(getView().getStarter());
            } else {
                SchemeRouter.route(getView().getItemContext(), item.getTargetUrl());
            }
        } else {
            String targetUrl = item.getTargetUrl();
            // Entries without a target URL ignore the tap beyond the analytics event.
            if (!TextUtils.isEmpty(targetUrl)) {
                getView().getRouter().startUrl(targetUrl);
            }
        }
    }
}
