package com.m4399.biule.module.app.main.menu;

import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.menu.MenuPresenter;
import com.m4399.biule.module.base.menu.MenuSelectEvent;
import com.m4399.biule.module.message.NoticeSummary;

/**
 * 主界面底部菜单的 Presenter：收到 MainActivity 的 MenuSelectEvent（Scheme 指定的主界面 Tab）时选中该菜单。
 */
public class MainMenuPresenter extends MenuPresenter implements StickyEventRegister {
    /**
     * Tag asked for while the page is not resumed. MainActivity listens for the resulting
     * MenuTagEvent only while resumed, so the selection waits for onResume.
     */
    private String pendingTag;

    /**
     * MainActivity posts this sticky to the secondary bus; it is removed once taken so a later
     * registration does not select the tab again.
     */
    public void onEvent(MenuSelectEvent event) {
        Buses.removeStickyObjectFromSecondaryBus(event);
        if (isActive()) {
            selectTag(event.getTag());
        } else {
            pendingTag = event.getTag();
        }
    }

    /**
     * The user centre's menu shows a dot while notices are unread.
     */
    public void onEvent(NoticeSummary summary) {
        getView().showUnread(MainActivity.FRAGMENT_CENTER, summary.getTotalCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingTag != null) {
            String tag = pendingTag;
            pendingTag = null;
            selectTag(tag);
        }
    }
}
