/*
 * Models one function entry parsed from JSON, extending the banner with a tag, a manage-entry flag
 * and a more flag; fromJson builds the entries visible to the current user, and copy yields
 * shallow duplicates that presenters can alter without touching cached entries.
 */
package com.m4399.biule.module.app.main.explore.page.entry;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.banner.Banner;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

public class FunctionItem extends Banner implements Cloneable {
    private String tag;
    /**
     * New items act as the manage entry until told otherwise; the presenter only reads this flag
     * when more is set.
     */
    private boolean manageEntry = true;
    private boolean more = false;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public FunctionItem() {
        setTitle("更多");
    }

    /**
     * Shallow copy through Object.clone; returns null instead of throwing if cloning is refused,
     * so callers must check the result.
     */
    protected FunctionItem copy() {
        FunctionItem clone = null;
        try {
            clone = (FunctionItem) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    public String getTag() {
        return tag;
    }

    public boolean hasTag() {
        return !TextUtils.isEmpty(tag);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean isMore() {
        return more;
    }

    public void setMore(boolean isMore) {
        this.more = isMore;
    }

    public boolean isManageEntry() {
        return manageEntry;
    }

    public void setManageEntry(boolean isManageEntry) {
        this.manageEntry = isManageEntry;
    }

    /**
     * Returns null when the current user is filtered out; for opt "12,34" the test searches
     * ",12,34," for the user id wrapped in commas, so user 34 matches and user 3 does not.
     */
    public static FunctionItem fromJson(JsonObject object) {
        String id = JsonUtils.getString(object, "id");
        String title = JsonUtils.getString(object, "title");
        String tag = JsonUtils.getString(object, "tag");
        String imageUrl = JsonUtils.getString(object, "img");
        String targetUrl = JsonUtils.getString(object, "url");
        String opt = JsonUtils.getString(object, "opt");
        FunctionItem banner = null;
        // A non-empty "opt" limits the entry to the listed user ids
        if (TextUtils.isEmpty(opt) || ("," + opt + ",").contains("," + UserManager.getInstance().getUserId() + ",")) {
            banner = new FunctionItem();
            banner.setTargetUrl(targetUrl);
            banner.setImageUrl(ApiEnvironment.resolveUrl(imageUrl));
            banner.setTitle(title);
            banner.setId(id);
            banner.setTag(tag);
        }
        return banner;
    }
}
