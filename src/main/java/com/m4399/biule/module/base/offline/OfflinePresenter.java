/*
 * Shows or hides an offline indicator from network events: when a NetworkEvent reports no
 * connection the view is shown, and any other network state hides it.
 */
package com.m4399.biule.module.base.offline;

import com.m4399.biule.app.BasePresenter;
import com.m4399.biule.network.NetworkEvent;

public class OfflinePresenter extends BasePresenter<OfflineViewInterface> {
    @Override
    public boolean isStickyRegister() {
        return true;
    }

    public final void onEventMainThread(NetworkEvent event) {
        // Any state other than none, whichever connection type, counts as online here and hides
        // the view.
        if (event.isNone()) {
            getView().showSelf();
        } else {
            getView().hideSelf();
        }
    }
}
