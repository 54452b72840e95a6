package com.m4399.biule.module.user.gamebox;

import com.m4399.biule.app.SceneModel;

public class FriendsItemModel extends SceneModel {
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean hasUnread() {
        return unreadCount > 0;
    }
}
