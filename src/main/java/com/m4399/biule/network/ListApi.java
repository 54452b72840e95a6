/*
 * Turns a paged JSON response into a list of models. The request sends its page number, and once
 * the response is ok, each entry of the "list" array in the "result" object is mapped through
 * getItem, while "more" tells whether another page exists. Unless requireEmptyOrNoMore is
 * overridden to false, a placeholder item follows the items: an empty marker when the first page
 * has no entries, or a no-more marker when the server reports no further page. Placeholders are
 * built by reflection from the subclass's item type.
 */
package com.m4399.biule.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.app.BaseModel;
import com.m4399.biule.util.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * If the result is a list
 */
public abstract class ListApi<T extends BaseModel> extends JsonApi {

    private int mPage = 1;

    private boolean mHasMore;

    private T mEmptyItem;
    private T mNoMoreItem;

    private List<T> mList;
    private boolean mEmpty;

    /**
     * @param page 从第一页开始，也可以指定需要获取的页面
     */
    public ListApi(int page) {
        mPage = page;
        mList = new ArrayList<>();
    }

    public ListApi() {
        this(1);
    }

    public final List<T> getList() {
        return mList;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        // The page goes out as a decimal string, e.g. "2".
        params.put("page", "" + mPage);
    }

    /**
     * Reached through RequestApi only when the response is ok; jsonObject is the whole response,
     * so the list is read from its "result" object.
     */
    @Override
    public void onResult(JsonObject jsonObject) {
        JsonObject object = GsonUtils.getJsonObject(jsonObject, "result");

        resolveList(object);
    }

    protected void resolveList(JsonObject object) {
        int more = GsonUtils.getInt(object, "more", 0);
        mHasMore = more == 1;

        JsonArray array = GsonUtils.getJsonArray(object, "list");
        int length = array.size();
        // Whatever getItem returns is added as is. Array entries that are not objects are skipped,
        // but they still count in length.
        for (int i = 0; i < length; i++) {
            JsonObject itemObject = GsonUtils.getJsonObject(array, i);
            if (itemObject != null) {
                addItem(getItem(itemObject));
            }
        }

        // Page 1 builds fresh placeholders; on later pages a no-more item is still built below
        // when needed. Example: page 1 with an empty array gives [empty item]; page 3 with 5
        // entries and more=0 gives those 5 items and then a no-more item; with more=1 nothing is
        // appended.
        if (requireEmptyOrNoMore()) {
            if (isFirstPage()) {
                newEmptyItem();
                newNoMoreItem();
            }
            // length counts raw array entries, so a page holding only non-object entries is not
            // empty.
            mEmpty = length == 0 && mPage == 1;

            if (mEmpty) {
                addItem(mEmptyItem);
            } else if (!mHasMore) {
                newNoMoreItem();
                addItem(mNoMoreItem);
            }
        }
    }

    private void newEmptyItem() {
        mEmptyItem = newItem();
        if (mEmptyItem != null) {
            // When getEmptyId returns its default of 0, the item is created but not flagged as
            // empty.
            int id = getEmptyId();
            if (id != 0) {
                mEmptyItem.setEmpty(true);
                mEmptyItem.setEmptyId(id);
            }
        }
    }

    protected int getEmptyId() {
        return 0;
    }

    private void newNoMoreItem() {
        mNoMoreItem = newItem();
        if (mNoMoreItem != null) {
            mNoMoreItem.setNoMore(true);
        }
    }

    /**
     * Instantiates the subclass's item type argument, or else the vararg array's component type,
     * through its no-arg constructor. Any failure yields null.
     */
    private T newItem(T... newType) {
        // Called with no arguments, the vararg array has the erasure of T, BaseModel, as its
        // component type; that type is used only when getItemType gives no concrete class.
        Class<T> componentType = (Class<T>) newType.getClass().getComponentType();
        Type itemType = getItemType();
        if (itemType instanceof Class) {
            componentType = (Class<T>) itemType;
        }
        T newInstance = null;
        try {
            // Needs an accessible no-arg constructor; any reflective failure returns null.
            newInstance = componentType.newInstance();
        } catch (Exception e) {
            // ignore
        }
        return newInstance;
    }

    /**
     * Climbs to the class that directly extends ListApi and reads its first type argument, so a
     * subclass declared as extends ListApi<X> yields X.class. A type variable in that place is not
     * a Class, so newItem falls back.
     */
    private Type getItemType() {
        Class<?> type = getClass();
        while (type.getSuperclass() != ListApi.class) {
            type = type.getSuperclass();
        }
        Type superType = type.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return null;
    }

    protected ListApi<T> addItem(T item) {
        mList.add(item);
        return this;
    }

    /**
     * 获取当前页码
     *
     * @return 当前页码
     */
    public int getPage() {
        return mPage;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public boolean isEmpty() {
        return mEmpty;
    }

    public T getEmptyItem() {
        return mEmptyItem;
    }

    public T getNoMoreItem() {
        return mNoMoreItem;
    }

    /**
     * Returning false keeps only the raw items, with no placeholders, and leaves isEmpty false.
     */
    public boolean requireEmptyOrNoMore() {
        return true;
    }

    public boolean isFirstPage() {
        return mPage == 1;
    }

    public abstract T getItem(JsonObject object);
}
