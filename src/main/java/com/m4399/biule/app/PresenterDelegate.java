/*
 * Forwards Activity and Fragment lifecycle events to a presenter kept in the activity's
 * PresenterManager, so one presenter can outlive a configuration change. attach must run first. It
 * looks up the presenter, or creates one, under an id restored from the saved Bundle. bindView
 * then attaches the view. saveState writes the id back for the next attach. The destroy and stop
 * paths remove the presenter from the manager and stop it, at most once per delegate.
 */
package com.m4399.biule.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.UUID;

/**
 * 把Activity/Fragment的生命周期事件转发给Presenter
 */
public class PresenterDelegate<V extends ViewInterface, P extends BasePagePresenter<V>> {
    /**
     * Null for pages without a presenter and after destruction, which makes every forwarding
     * method a no-op.
     */
    private P presenter;
    /**
     * Key both in the PresenterManager and in the saved Bundle under "mvp_presenter_id".
     */
    private String presenterId;
    /**
     * Guards destroyPresenter so removal and stop happen only once, even when several lifecycle
     * paths reach it.
     */
    private boolean destroyed;
    /**
     * True when the manager built a new presenter. False when it returned an existing one.
     */
    private boolean created;
    /**
     * Set by saveState and cleared on restore. A fragment removed after its state was saved keeps
     * its presenter.
     */
    private boolean stateSaved;

    public void attach(final Activity activity, final Bundle savedInstanceState, Class<? extends P> clazz, final Bundle extras) {
        if (clazz == null) {
            // 没有Presenter的页面
            presenter = null;
            return;
        }

        // Reusing the saved id lets the manager hand back the same presenter after recreation.
        // Without a saved id, a fresh random UUID guarantees a new entry.
        if (savedInstanceState != null && savedInstanceState.containsKey("mvp_presenter_id")) {
            presenterId = savedInstanceState.getString("mvp_presenter_id");
            stateSaved = false;
        } else {
            presenterId = UUID.randomUUID().toString();
        }

        PresenterManager manager = getPresenterManager(activity);
        PresenterResult result = manager.getPresenter(presenterId, clazz);
        presenter = (P) result.getPresenter();
        created = result.isCreated();
        // Only new presenters get onCreate. A restored presenter was initialized before and keeps
        // its state.
        if (created) {
            presenter.onCreate(extras, savedInstanceState);
        }
    }

    @SuppressWarnings("unchecked")
    public void bindView(V view) {
        if (presenter != null) {
            // Clears the flag saveState set, since the view is back.
            presenter.setConfigChanging(false);
            // A new presenter binds the view directly. A restored one goes through bindProxyView
            // instead.
            if (created) {
                presenter.bindView(view);
            } else {
                presenter.bindProxyView(view);
            }
        }
    }

    // 该方法仅做兼容性保留
    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onStart() {
        if (presenter != null) {
            presenter.onViewStarted();
        }
    }

    public void onResume(boolean visible) {
        if (presenter != null) {
            presenter.resume(visible);
        }
    }

    public void onPause() {
        if (presenter != null) {
            presenter.pause();
        }
    }

    void setUserVisibleHint(boolean visible) {
        if (presenter != null) {
            presenter.onVisibilityChanged(visible);
        }
    }

    public void onStop() {
        if (presenter != null) {
            presenter.onViewStopped();
        }
    }

    public void saveState(Bundle outState) {
        // The id is written even when there is no presenter, so outState must not be null.
        outState.putString("mvp_presenter_id", presenterId);
        if (presenter != null) {
            presenter.setConfigChanging(true);
            stateSaved = true;
        }
    }

    public P getPresenter() {
        return presenter;
    }

    public boolean isNewPresenter() {
        return created;
    }

    public boolean isRestoredPresenter() {
        return !created;
    }

    public void onFragmentDestroy(final Fragment fragment) {
        if (presenter != null) {
            Activity activity = fragment.getActivity();
            // Example: when the activity is finishing, the presenter is destroyed. When it is not
            // finishing, a fragment being removed with no saved state destroys it. A removal after
            // saveState keeps it.
            if (activity != null && activity.isFinishing()) {
                destroyPresenter(activity);
            } else {
                if (fragment.isRemoving() && !stateSaved) {
                    destroyPresenter(activity);
                }
            }
        }
    }

    public void onFragmentDetach(final Fragment fragment) {
        if (presenter != null) {
            Activity activity = fragment.getActivity();
            boolean isFinishing = activity != null && activity.isFinishing();
            presenter.swapView(isFinishing);
        }
    }

    public void onActivityDestroy(final Activity activity) {
        if (presenter != null) {
            // The view is swapped out before destruction, passing whether the activity is
            // finishing.
            boolean isFinishing = activity != null && activity.isFinishing();
            presenter.swapView(isFinishing);
            destroyPresenter(activity);
        }
    }

    public void onActivityStop(final Activity activity) {
        if (presenter != null) {
            boolean isFinishing = activity != null && activity.isFinishing();
            presenter.swapView(isFinishing);
            // On stop, the presenter is destroyed only for a finishing activity. Otherwise it
            // survives for a possible restart.
            if (isFinishing) {
                destroyPresenter(activity);
            }
        }
    }

    private void destroyPresenter(final Activity activity) {
        if (!destroyed) {
            PresenterManager activityPresenterManager = getPresenterManager(activity);
            // The manager is null-checked, so a missing manager still lets stop and cleanup
            // proceed.
            if (activityPresenterManager != null) {
                activityPresenterManager.removePresenter(presenterId);
            }
            presenter.stop();
            // Nulling the presenter turns later lifecycle calls into no-ops.
            presenter = null;
            destroyed = true;
        }
    }

    private PresenterManager getPresenterManager(final Activity activity) {
        // A null activity also fails this instanceof check, so callers passing a detached
        // fragment's null activity get this exception.
        if (!(activity instanceof PresenterManager.Factory)) {
            throw new IllegalStateException("Your activity must implement PresenterManager.Factory");
        }
        return ((PresenterManager.Factory) activity).getPresenterManager();
    }
}
