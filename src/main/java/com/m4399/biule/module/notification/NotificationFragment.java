package com.m4399.biule.module.notification;

import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.BaseTabDelegate;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.notification.funny.FunnyFragment;
import com.m4399.biule.module.notification.system.SystemFragment;

/**
 * 通知：好笑在前，系统通知在后。
 */
public class NotificationFragment extends PagerFragment<NotificationContract.View, NotificationPresenter, Void>
        implements NotificationContract.View {

    public NotificationFragment() {
        initName("page.notification");
        initTitleResource(R.string.user_notification);
        initLayoutId(R.layout.app_fragment_pager_with_toolbar);
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        adapter.add(new BaseTabDelegate(R.string.user_notification_tab_funny) {
            @Override
            public Fragment onCreateFragment() {
                return new FunnyFragment();
            }
        });
        adapter.add(new BaseTabDelegate(R.string.user_notification_tab_system) {
            @Override
            public Fragment onCreateFragment() {
                return new SystemFragment();
            }
        });
    }
}
