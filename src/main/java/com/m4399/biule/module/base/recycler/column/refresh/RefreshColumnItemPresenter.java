/*
 * Binds the name, icon and refreshing state of a RefreshColumnItem, and turns a click into a
 * RefreshColumnEvent while showing the spinner. The item's refreshing flag is the source of truth:
 * pause stops the animation without touching the flag, and resume restarts the animation from it.
 */
package com.m4399.biule.module.base.recycler.column.refresh;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * Implementation of MVP pattern for column item.
 */
public class RefreshColumnItemPresenter extends ItemPresenter<RefreshColumnItemContract.View, RefreshColumnItem>
        implements RefreshColumnItemContract.Presenter {
    @Override
    protected void onBindItem(RefreshColumnItemContract.View view, RefreshColumnItem item) {
        view.setName(item.getNameRes());
        view.setIcon(item.getIconRes());
        updateRefreshing(item.getRefreshing());
    }

    @Override
    public void onItemClick(int position) {
        // A click while already refreshing is dropped, so one refresh posts one event.
        if (!getItem().getRefreshing()) {
            UmengAnalytics.reportUmengEvent(getItem().getModuleEvent());
            Buses.postToMainBus(new RefreshColumnEvent(getItem().getSourceKey(), position));
            // The spinner is started and the flag set right after posting, so a rebind or resume
            // shows it running.
            updateRefreshing(true);
            getItem().setRefreshing(true);
            if (getItem().hasUmengEvent()) {
                UmengAnalytics.onEventParameter(getItem().getEventId(), "feature", "换一批");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getView().stopRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRefreshing(getItem().getRefreshing());
    }

    private void updateRefreshing(boolean refreshing) {
        if (refreshing) {
            getView().startRefreshing();
        } else {
            getView().stopRefreshing();
        }
    }
}
