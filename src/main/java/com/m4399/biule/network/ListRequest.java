/*
 * Pages a JSON list response into adapter items. fillParams sends the page number, and
 * onResultReceived runs onBeforeParse on page 1 only, then parseList, which reads the "more" flag
 * and the "list" array and hands each object to parseItem, and then updateEmptyItem. Items
 * accumulate in one list through addItem, and on a refreshable first page with no entries an
 * EmptyItem placeholder is appended after the parsed items.
 */
package com.m4399.biule.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分页的列表请求
 */
@Deprecated
public abstract class ListRequest extends JsonApi {
    /**
     * hasNext and hasPrevious are read from the same "more" flag, and the sign of the page decides
     * which one is set, so a negative page pages backwards and page 0 sets neither.
     */
    private boolean hasNext;

    private boolean hasPrevious;

    private boolean emptyFirstPage;
    private boolean empty;

    private boolean refreshable = true;

    // 分页
    private int page = 1;

    // 当前页条目数量
    private int itemCount = -1;

    // 条目列表
    private List<AdapterItem> items;

    private AdapterItem emptyItem;

    public ListRequest(int page) {
        this.page = page;
        items = new ArrayList<>();
    }

    public ListRequest() {
        this(1);
    }

    public List<AdapterItem> getItems() {
        return items;
    }

    /**
     * Unchecked cast of the same list object; the caller picks T, and a wrong choice only fails
     * when an element is read as T.
     */
    public <T extends AdapterItem> List<T> getTypedItems() {
        return (List<T>) items;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("page", "" + page);
    }

    /**
     * 转换单个条目
     *
     * @param object 条目JSON
     * @return 当前条目
     */
    public AdapterItem parseItem(JsonObject object) {
        // A null result makes parseList skip the entry, so a subclass that does not override this
        // produces no items at all.
        return null;
    }

    @Override
    public void onResultReceived(JsonObject data) {
        if (isFirstPage()) {
            onBeforeParse(data);
        }
        parseList(data);
        updateEmptyItem();
    }

    protected void onBeforeParse(final JsonObject result) {

    }

    /**
     * 转换条目
     *
     * @param result 返回的整个数据
     */
    protected void parseList(final JsonObject result) {
        hasNext = JsonUtils.getInt(result, "more", 0) == 1 && getPage() > 0;
        hasPrevious = JsonUtils.getInt(result, "more", 0) == 1 && getPage() < 0;

        JsonArray array = JsonUtils.getJsonArray(result, "list");
        // itemCount counts raw array entries, so entries skipped as null or unparsed still count;
        // three objects that all parse to null leave empty false and add no placeholder.
        itemCount = array.size();
        for (int i = 0; i < itemCount; i++) {
            JsonObject object = JsonUtils.getJsonObject(array, i);
            if (object == null)
                continue;

            AdapterItem item = parseItem(object);
            if (item == null)
                continue;

            addItem(item);
        }

        // 空列表，并且是第一页
        emptyFirstPage = itemCount == 0 && page == 1;
        // empty holds for any page, while the emptyFirstPage flag above needs page 1 exactly; with
        // page 2 and an empty list only empty is true.
        empty = itemCount == 0;
    }

    private void updateEmptyItem() {
        // On a refreshable first page the placeholder is always built, so getEmptyItem returns it
        // even when the page had entries and it was not added; on other pages it stays whatever it
        // was before, null for a new request.
        if (isRefreshable()) {
            if (isFirstPage()) {
                createEmptyItem();
            }

            if (isEmptyFirstPage()) {
                addItem(emptyItem);
            }
        }
    }

    private void createEmptyItem() {
        EmptyItem emptyItem = new EmptyItem();

        emptyItem.setTipRes(getEmptyTipRes());

        this.emptyItem = emptyItem;
    }

    protected int getEmptyTipRes() {
        return 0;
    }

    protected ListRequest addItem(AdapterItem item) {
        items.add(item);
        return this;
    }

    /**
     * 获取分页
     */
    public int getPage() {
        return page;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public boolean hasPrevious() {
        return hasPrevious;
    }

    protected void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public boolean isEmptyFirstPage() {
        return emptyFirstPage;
    }

    protected void setEmptyFirstPage(boolean emptyFirstPage) {
        this.emptyFirstPage = emptyFirstPage;
    }

    public boolean isEmpty() {
        return empty;
    }

    protected void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public AdapterItem getEmptyItem() {
        return emptyItem;
    }

    @Deprecated
    public boolean isRefreshable() {
        return refreshable;
    }

    protected void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public boolean isFirstPage() {
        return page == 1;
    }
}
