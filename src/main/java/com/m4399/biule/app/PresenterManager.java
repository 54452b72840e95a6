/*
 * Keeps a registry of presenter managers, each holding presenters by id, so presenters can outlive
 * recreation of their host. obtain reuses the manager whose id was saved in the state bundle, or
 * makes one with a random UUID. getPresenter returns a stored presenter or creates one through its
 * no-arg constructor, and reports which case happened. destroy stops every presenter and drops the
 * manager from the registry.
 */
package com.m4399.biule.app;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import java.util.Map;
import java.util.UUID;

class PresenterManager {

    public static final String PRESENTER_ID_KEY = "mvp_presenter_id";
    public static final String PRESENTER_MANAGER_ID_KEY = "mvp_presenter_manager_id";

    private String managerId;

    private Map<String, BasePagePresenter<? extends ViewInterface>> presenters = new ArrayMap<>();

    /**
     * Static, so managers survive their hosts until destroy removes them.
     */
    private static Map<String, PresenterManager> managers = new ArrayMap<>();

    private PresenterManager() {
    }

    static PresenterManager obtain(Bundle savedInstanceState) {
        // A null bundle, or one without the key, always yields a new UUID and so a new, empty
        // manager.
        String managerId = (savedInstanceState != null && savedInstanceState.containsKey(PRESENTER_MANAGER_ID_KEY))
                ? savedInstanceState.getString(PRESENTER_MANAGER_ID_KEY)
                : UUID.randomUUID().toString();
        PresenterManager presenterManager = managers.get(managerId);
        if (presenterManager == null) {
            presenterManager = new PresenterManager();
            presenterManager.setManagerId(managerId);
            managers.put(managerId, presenterManager);
        }

        return presenterManager;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    @SuppressWarnings("unchecked")
    public <V extends ViewInterface> PresenterResult<V> getPresenter(
            String presenterId, Class<? extends BasePagePresenter<V>> presenterClass
    ) {
        BasePagePresenter<V> presenter = (BasePagePresenter<V>) presenters.get(presenterId);
        if (presenter != null) {
            // The false flag marks a reused presenter; a new one is returned with true.
            return new PresenterResult<>(presenter, false);
        } else {
            try {
                // Create a new presenter and put it into collection.
                presenter = presenterClass.newInstance();
                presenter.setPresenterId(presenterId);
                presenters.put(presenterId, presenter);
                return new PresenterResult<>(presenter, true);
            } catch (Exception e) {
                // Reflection failures, such as a missing accessible no-arg constructor, are
                // rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    public void removePresenter(String presenterId) {
        presenters.remove(presenterId);
    }

    public void destroy() {
        for (BasePagePresenter<? extends ViewInterface> presenter : presenters.values()) {
            // Each presenter leaves the secondary bus through stop before the map is cleared.
            presenter.stop();
        }
        presenters.clear();
        managers.remove(getManagerId());
    }

    public interface Factory {

        PresenterManager getPresenterManager();
    }
}
