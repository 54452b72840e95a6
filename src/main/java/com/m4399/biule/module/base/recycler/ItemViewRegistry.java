/*
 * Maps list items to view delegates and keeps item presenters by string id, so a recycler adapter
 * can pick a view type, find its delegate and drive presenter lifecycles. getViewType matches an
 * item against the registered delegates and records which delegate produced the returned type, and
 * getDelegate reads that record back, so it must follow getViewType for the same type. The
 * dispatch, event and presenter loops pass activity results, main bus registration and resume,
 * pause and release on to every stored delegate or presenter.
 */
package com.m4399.biule.module.base.recycler;

import android.content.Intent;
import android.support.v4.util.SimpleArrayMap;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.m4399.biule.event.Buses;

public class ItemViewRegistry {
    /**
     * Keyed by each delegate's no-argument getViewType(); SparseArray iterates in ascending key
     * order, which sets the matching priority in getViewType(AdapterItem).
     */
    private SparseArray<ViewDelegate> delegates = new SparseArray<>();
    private SimpleArrayMap<String, ItemPresenterInterface<ItemView, AdapterItem>> presenters = new SimpleArrayMap<>();
    /**
     * Maps a per-item view type back to the registration key of the delegate that produced it.
     */
    private SparseIntArray viewTypeKeys = new SparseIntArray();

    /**
     * Null is ignored; a delegate whose key is already present replaces the earlier one.
     */
    public ItemViewRegistry registerDelegate(ViewDelegate viewDelegate) {
        if (viewDelegate != null) {
            int hash = viewDelegate.getViewType();
            delegates.put(hash, viewDelegate);
        }
        return this;
    }

    /**
     * The first delegate, by ascending key, whose isFor accepts the item wins; if none matches,
     * 100 is returned and no mapping is recorded.
     */
    public int getViewType(AdapterItem item) {
        for (int index = 0; index < delegates.size(); index++) {
            int key = delegates.keyAt(index);
            ViewDelegate delegate = delegates.valueAt(index);
            if (delegate.isFor(item)) {
                int viewType = delegate.getViewType(item);
                viewTypeKeys.put(viewType, key);
                return viewType;
            }
        }
        return 100;
    }

    /**
     * An unrecorded view type reads 0 from SparseIntArray and so looks up the delegate under key
     * 0.
     */
    public ViewDelegate getDelegate(int viewType) {
        int key = viewTypeKeys.get(viewType);
        return delegates.get(key);
    }

    /**
     * Null is ignored; a later presenter under the same id replaces the stored one, and only
     * removePresenter and releasePresenters call unbindView.
     */
    public ItemViewRegistry registerPresenter(String id, ItemPresenterInterface<ItemView, AdapterItem> presenter) {
        if (presenter != null) {
            presenters.put(id, presenter);
        }
        return this;
    }

    public ItemPresenterInterface<ItemView, AdapterItem> getPresenter(String id) {
        return presenters.get(id);
    }

    /**
     * Unknown ids do nothing; a removed presenter is unbound before it is dropped.
     */
    public void removePresenter(String id) {
        ItemPresenterInterface<ItemView, AdapterItem> olderPresenter = presenters.remove(id);
        if (olderPresenter != null) {
            olderPresenter.unbindView();
        }
    }

    /**
     * Every delegate receives every result, so each must check the request code itself.
     */
    void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        for (int index = 0; index < delegates.size(); index++) {
            ViewDelegate delegate = delegates.valueAt(index);
            delegate.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Only PresenterViewDelegate instances join the main bus; unregisterEvents undoes exactly the
     * same set.
     */
    void registerEvents() {
        for (int index = 0; index < delegates.size(); index++) {
            ViewDelegate delegate = delegates.valueAt(index);
            if (delegate instanceof PresenterViewDelegate) {
                Buses.registerToMainBus(delegate);
            }
        }
    }

    void unregisterEvents() {
        for (int index = 0; index < delegates.size(); index++) {
            ViewDelegate delegate = delegates.valueAt(index);
            if (delegate instanceof PresenterViewDelegate) {
                Buses.unregisterFromMainBus(delegate);
            }
        }
    }

    void resumePresenters() {
        for (int index = 0; index < presenters.size(); index++) {
            ItemPresenterInterface<ItemView, AdapterItem> presenter = presenters.valueAt(index);
            if (presenter != null) {
                presenter.onResume();
            }
        }
    }

    void pausePresenters() {
        for (int index = 0; index < presenters.size(); index++) {
            ItemPresenterInterface<ItemView, AdapterItem> presenter = presenters.valueAt(index);
            if (presenter != null) {
                presenter.onPause();
            }
        }
    }

    /**
     * Unbinds each presenter and then empties the map, so getPresenter returns null until
     * presenters are registered again.
     */
    void releasePresenters() {
        for (int index = 0; index < presenters.size(); index++) {
            ItemPresenterInterface<ItemView, AdapterItem> presenter = presenters.valueAt(index);
            presenter.unbindView();
        }
        presenters.clear();
    }
}
