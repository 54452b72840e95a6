/*
 * Shows a progress task labelled with the cache_cleaning string. When the presenter's task
 * succeeds, it toasts cache_cleaned and posts a CacheClearedEvent on the main bus for any
 * subscriber.
 */
package com.m4399.biule.module.settings.clean;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class CleanCacheFragment extends SimpleTaskFragment<VoidTaskViewInterface, CleanCachePresenter, Void, Void>
        implements VoidTaskViewInterface {
    @Override
    protected int getWhatResource() {
        return R.string.cache_cleaning;
    }

    @Override
    public void onTaskSuccess(Void result) {
        Biule.showShortToast(R.string.cache_cleaned);
        Buses.getMainBus().post(new CacheClearedEvent());
    }
}
