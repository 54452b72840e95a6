/*
 * Drives a RecyclerView from a list of AdapterItem objects by mapping each item to a view type
 * through an ItemViewRegistry of delegates. When RecyclerView asks for a view type, the item is
 * also given an id and its position; the matching delegate then creates the holder, which receives
 * the router. For holders that implement ItemView, a presenter is looked up by item id in the
 * registry or created by the delegate, so presenters outlive individual holders. The list mutators
 * keep the list and RecyclerView's change notifications in step, and the host forwards lifecycle
 * calls and activity results to the registered presenters.
 */
package com.m4399.biule.module.base.recycler;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.blank.BlankItemType;
import com.m4399.biule.module.base.recycler.empty.EmptyItemType;
import com.m4399.biule.module.base.recycler.more.MoreAdapterItem;
import com.m4399.biule.module.base.recycler.none.NoneAdapterItem;
import com.m4399.biule.module.base.recycler.none.NoneViewHolder;
import com.m4399.biule.module.base.recycler.nomore.NoMoreAdapterItem;
import com.m4399.biule.module.base.recycler.recommend.RecommendItemType;
import com.m4399.biule.module.base.video.VideoPlayerCallbackAdapter;
import com.m4399.biule.route.Router;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String EXTRA_POSITION = "com.m4399.biule.extra.POSITION";
    public static final String EXTRA_ID = "com.m4399.biule.extra.ID";
    public static final int VIEW_TYPE_NONE = 100;
    public static final int VIEW_TYPE_EMPTY = 101;
    public static final int VIEW_TYPE_NO_MORE = 102;
    public static final int VIEW_TYPE_MORE = 103;
    public static final int VIEW_TYPE_RECOMMEND_MORE = 104;
    /**
     * Holds the delegates keyed by view type and the presenters keyed by item id.
     */
    private ItemViewRegistry mViewManager = new ItemViewRegistry();
    private boolean mNotifyOnChange = true;
    /**
     * Stays null until setDataSet or addAll(List) is called; while it is null, most mutators
     * silently do nothing.
     */
    private List<AdapterItem> mList;
    private Router mRouter;

    /**
     * Registers the built-in row types and then calls onRegisterViewDelegate for subclass
     * delegates. It must run before RecyclerView creates any holder, because getViewDelegate
     * throws for an unregistered type.
     */
    public void registerViewDelegate() {
        register(new NoneAdapterItem(VIEW_TYPE_NONE));
        register(new EmptyItemType(VIEW_TYPE_EMPTY));
        register(new MoreAdapterItem(VIEW_TYPE_MORE));
        register(new NoMoreAdapterItem(VIEW_TYPE_NO_MORE));
        // The blank row uses a resource id as its view type instead of one of the VIEW_TYPE
        // constants.
        register(new BlankItemType(R.id.blank));
        register(new RecommendItemType(VIEW_TYPE_RECOMMEND_MORE));
        this.onRegisterViewDelegate();
    }

    public void onRegisterViewDelegate() {
    }

    public void onEvent(VideoPlayerCallbackAdapter event) {
    }

    /**
     * The delegate also gets a back reference to this adapter.
     */
    protected void register(ViewDelegate delegate) {
        mViewManager.registerDelegate(delegate);
        delegate.setAdapter(this);
    }

    public void setRouter(Router router) {
        this.mRouter = router;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws IllegalArgumentException if no delegate is registered for viewType.
        ViewDelegate delegate = getViewDelegate(viewType);
        // The delegate's holder must extend BaseViewHolder, because the next step casts it and
        // calls onCreate. That call stores the router and runs onFindView and then onInitView,
        // once per holder.
        RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(parent, viewType);
        ((BaseViewHolder) holder).onCreate(mRouter);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null entries and NoneViewHolder rows are left unbound.
        AdapterItem item = mList.get(position);
        if (item == null || holder instanceof NoneViewHolder) {
            return;
        }
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        // Cleared here and set again in onViewRecycled, so isRecycled tells whether the holder
        // currently shows an item.
        baseHolder.setRecycled(false);
        // Holders implementing ItemView are cast to PresenterViewHolder, so presenter-backed rows
        // must extend that class. Their presenter is attached before bind runs.
        if (holder instanceof ItemView) {
            onBindItemView((PresenterViewHolder) holder, item);
        }
        baseHolder.bind(item);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Marks the holder as recycled. For presenter holders it also detaches the view and
        // installs the inert proxy presenter; the presenter itself stays registered under the item
        // id.
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        baseHolder.setRecycled(true);
        baseHolder.onRecycled();

        if (holder instanceof PresenterViewHolder) {
            PresenterViewHolder pvh = (PresenterViewHolder) holder;
            pvh.onUnbind();
        }
    }

    @Override
    public final int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Besides returning the type, this gives a random UUID to any item without an id and
        // records the item's current position. Presenters are keyed by that id, so changing it
        // later would lose the item's presenter.
        final AdapterItem item = getItem(position);
        if (item == null) {
            // A null entry falls back to RecyclerView's default type.
            return super.getItemViewType(position);
        }
        if (TextUtils.isEmpty(item.getItemId())) {
            item.setItemId(UUID.randomUUID().toString());
        }
        item.setPosition(position);
        return mViewManager.getViewType(item);
    }

    /**
     * The unchecked cast lets callers receive the delegate as the interface they need, such as
     * PresenterViewDelegate in onBindItemView; a wrong type fails with ClassCastException at the
     * call site.
     */
    private <D> D getViewDelegate(int viewType) {
        ViewDelegate delegate = mViewManager.getDelegate(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("The ViewDelegate of the item view(" + viewType + ") is null. ");
        }
        return (D) delegate;
    }

    public <P extends ItemPresenterInterface<V, T>, V extends ItemView, T extends AdapterItem>
    P getItemPresenter(final String itemId) {
        // The result type is inferred at the call site and cast unchecked.
        return (P) mViewManager.getPresenter(itemId);
    }

    public <P extends ItemPresenterInterface<V, T>, V extends ItemView, T extends AdapterItem>
    P getItemPresenter(int position) {
        AdapterItem item = getItem(position);
        // Positions outside the list yield null.
        if (item == null) {
            return null;
        }

        return getItemPresenter(item.getItemId());
    }

    public final int getSpanSize(int position, int defaultSize) {
        // A span size of 0 means unset. With defaultSize 2, an item whose span is 0 yields 2 and
        // one with span 1 yields 1. The position must be valid, because getItem returns null
        // otherwise.
        int spanSize = getItem(position).getSpanSize();
        return spanSize == 0 ? defaultSize : spanSize;
    }

    public void resume() {
        // The host calls resume and pause to toggle event registration and to pass the lifecycle
        // on to the presenters held by the registry.
        mViewManager.registerEvents();
        mViewManager.resumePresenters();
    }

    public void pause() {
        mViewManager.unregisterEvents();
        mViewManager.pausePresenters();
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the registry so that presenters can react to them.
        mViewManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public int getPosition(AdapterItem item) {
        // Compares with equals and returns the first match's index, or -1 when the item is absent
        // or no list is set.
        return mList == null ? -1 : mList.indexOf(item);
    }

    /**
     * A null argument installs an empty list without releasing presenters or notifying
     * RecyclerView. A non-null list is stored by reference, not copied, so later changes the
     * caller makes to it reach this adapter.
     */
    public void setDataSet(List<AdapterItem> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
            // Releases the registry's presenters before the full refresh, so none stays bound to a
            // stale row.
            unbindAllItemViews();
            notifyDataSetChanged();
        }
    }

    public void add(AdapterItem object) {
        if (mList == null) {
            return;
        }

        mList.add(object);

        // The new item is last, so its index is the new count minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(List<AdapterItem> collection) {
        // Unlike the Collection overload, this one installs the given list itself when no list is
        // set yet; List arguments resolve to this overload.
        if (collection == null || collection.size() == 0) {
            return;
        }

        if (mList == null) {
            setDataSet(collection);
        } else {
            mList.addAll(collection);

            notifyDataSetChanged();
        }
    }

    public void addAll(Collection<? extends AdapterItem> collection) {
        if (collection == null || collection.size() == 0 || mList == null) {
            return;
        }
        mList.addAll(collection);

        notifyDataSetChanged();
    }

    public void addAll(int position, Collection<? extends AdapterItem> collection) {
        if (collection == null || collection.size() == 0 || mList == null) {
            return;
        }
        // position must lie in 0..size, or List.addAll throws IndexOutOfBoundsException.
        mList.addAll(position, collection);

        notifyItemRangeInserted(position, collection.size());
    }

    public void clear() {
        if (mList == null) {
            return;
        }
        // The size is captured before clearing so that the removal range covers the old rows;
        // presenters are not removed here.
        final int size = getItemCount();
        mList.clear();

        notifyItemRangeRemoved(0, size);
    }

    public void insert(AdapterItem item, int index) {
        if (mList == null) {
            return;
        }
        // index must lie in 0..size, or List.add throws.
        mList.add(index, item);

        notifyItemInserted(index);
    }

    public void insert(AdapterItem item) {
        if (mList == null) {
            return;
        }
        mList.add(item);

        notifyItemInserted(mList.size() - 1);
    }

    public void remove(AdapterItem item) {
        if (mList == null) {
            return;
        }

        // The position has to be taken while the item is still in the list; the item's presenter
        // is then dropped from the registry.
        int position = getPosition(item);
        mList.remove(item);
        removeItemPresenter(item.getItemId());

        notifyItemRemoved(position);
    }

    public AdapterItem remove(int index) {
        if (mList == null) {
            return null;
        }
        // Throws IndexOutOfBoundsException for an index outside the list.
        AdapterItem item = mList.remove(index);
        removeItemPresenter(item.getItemId());

        notifyItemRemoved(index);

        return item;
    }

    public AdapterItem removeLast() {
        if (mList == null) {
            return null;
        }

        // On an empty list the index is -1 and List.remove throws.
        final int index = mList.size() - 1;
        AdapterItem adapterItem = mList.remove(index);
        removeItemPresenter(adapterItem.getItemId());

        this.notifyItemRemoved(index);

        return adapterItem;
    }

    public AdapterItem getItem(int position) {
        // Bounds-checked: returns null instead of throwing for any position outside the list, or
        // when no list is set.
        if (mList != null && position >= 0 && position < mList.size()) {
            return mList.get(position);
        }

        return null;
    }

    public void removeItemPresenter(String itemId) {
        mViewManager.removePresenter(itemId);
    }

    /**
     * @return the current list.
     */
    public List<AdapterItem> getList() {
        // This is the live list, so changes made through it bypass RecyclerView notifications.
        return mList;
    }

    /**
     * 通知 Presenter，视图和内容绑定。
     * <p>
     * 所有 Presenter 需要的初始化操作，只要和视图内容相关的，都在此实现。其余的请放在 Item 对应 ViewHolder 的
     * {@link BaseViewHolder#onCreate(Router)} 处实现。
     */
    private void onBindItemView(PresenterViewHolder holder, AdapterItem item) {
        // Presenters are cached by item id, so rebinding the same item reuses its presenter and
        // its state; the delegate creates a presenter only the first time an id is bound.
        String itemId = item.getItemId();
        int viewType = holder.getItemViewType();
        PresenterViewDelegate delegate = getViewDelegate(viewType);
        ItemPresenterInterface presenter = mViewManager.getPresenter(itemId);
        if (presenter == null) {
            presenter = delegate.onCreatePresenter(viewType);
            mViewManager.registerPresenter(itemId, presenter);
        }
        delegate.onBind(holder, presenter, item);
    }

    /**
     * 所有视图和内容取消绑定。
     */
    public void unbindAllItemViews() {
        // setDataSet calls this before a full refresh.
        mViewManager.releasePresenters();
    }

    /**
     * Item 可见性变化时，更新 Item 的可见状态并通知其对应的 Presenter。
     * <p>
     * 注意可见性这个变量值是 Item 的属性值，而不应该是视图的属性。
     *
     * @param position 视图位置
     * @param visible  {@code true} 则触发可见事件，{@code false} 反之
     */
    @SuppressWarnings("unchecked")
    void onItemVisibleChanged(int position, boolean visible) {
        // Nothing happens when the item has no registered presenter, so the visible flag only
        // changes for items already bound through a presenter holder.
        AdapterItem item = getItem(position);
        if (item == null) {
            return;
        }

        ItemPresenterInterface<ItemView, AdapterItem> presenter
                = mViewManager.getPresenter(item.getItemId());
        if (presenter == null) {
            return;
        }

        item.setVisible(visible);
        if (visible) {
            presenter.onItemVisible();
        } else {
            presenter.onItemInvisible();
        }
    }
}
