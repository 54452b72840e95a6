/*
 * Confirmation dialog for clearing the cache. It gives ConfirmFragment a page name, a message
 * resource and a confirm action.
 */
package com.m4399.biule.module.settings.clean;

import com.m4399.biule.R;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.DialogEvent;
import com.m4399.biule.module.base.confirm.ConfirmFragment;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 确认清理缓存页面.
 */
public class CleanCacheConfirmFragment extends ConfirmFragment {

    @Override
    public String getName() {
        return "page.settings.clean.cache.confirm";
    }

    @Override
    protected int getWhatResouce() {
        return R.string.confirm_clean_cache;
    }

    @Override
    protected void onConfirm() {
        // Records the analytics event first. It then posts a DialogEvent on the main bus naming
        // CleanCacheFragment under the "fragment_task_clean_cache" tag, so a subscriber opens the
        // cleaning task; this fragment deletes nothing itself.
        UmengAnalytics.onEvent("action_settings_clean_cache_confirm");

        DialogEvent event = new DialogEvent(CleanCacheFragment.class, "fragment_task_clean_cache");
        BusManager.getMainBus().post(event);
    }
}
