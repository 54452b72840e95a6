/*
 * Base for paged JSON requests: it sends the page number as a parameter and reads the response's
 * more flag. It also reads the array under listKey, turning each object into an item through
 * parseItem. Items build up in one list across responses, and the empty flags come from the raw
 * array size. A page number below zero is reported as unpaged.
 */
package com.m4399.biule.module.base.recycler;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分页的JSON请求. 解析json列表并保存到items, 此外分析是否是最后一页.
 */
public abstract class PagedRequest<T> extends JsonApi {
    private int page = 1;
    /**
     * Stays -1 until a response arrives, then holds the raw array size of the last response.
     */
    private int pageSize = -1;

    private boolean hasMore;
    private boolean isEmpty;
    private boolean firstPageEmpty;

    private String listKey = "list";
    private List<T> items = new ArrayList<>();

    public PagedRequest(int page) {
        super();
        this.page = page;
    }

    public PagedRequest() {
        this(1);
    }

    public void setListKey(String listKey) {
        this.listKey = listKey;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * The default returns null for every object, so a subclass that does not override this
     * collects no items.
     */
    public T parseItem(JsonObject object) {
        return null;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("page", page + "");
    }

    @Override
    public void onResultReceived(JsonObject result) {
        // Only a more value of exactly 1 means another page exists; a missing key counts as 0.
        hasMore = JsonUtils.getInt(result, "more", 0) == 1;

        JsonArray array = JsonUtils.getJsonArray(result, listKey);
        // Counts raw entries, including null or unparsed ones. Three entries that all parse to
        // null leave items empty while isEmpty is false.
        pageSize = array.size();
        for (int i = 0; i < pageSize; i++) {
            JsonObject item = JsonUtils.getJsonObject(array, i);
            if (null == item) {
                continue;
            }
            T parsedItem = parseItem(item);
            if (null != parsedItem) {
                items.add(parsedItem);
            }
        }

        // mark the list is empty
        firstPageEmpty = pageSize == 0 && page == 1;
        isEmpty = pageSize == 0;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public boolean isUnpaged() {
        return page < 0;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * 为接口请求设置是否存在更多
     *
     * @param hasMore
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isFirstPageEmpty() {
        return firstPageEmpty;
    }

    /**
     * 为接口请求设置是否为空
     *
     * @param firstPageEmpty
     */
    public void setFirstPageEmpty(boolean firstPageEmpty) {
        this.firstPageEmpty = firstPageEmpty;
    }

    public boolean isFirstPage() {
        return page == 1;
    }
}
