/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Contacts: profiles, the blacklist and the avatar tap listener.
 */
public interface IYWContactService {

    void setContactHeadClickListener(IYWContactHeadClickListener listener);

    IYWContactHeadClickListener getContactHeadClickListener();

    /**
     * @return the known profile of the contact, or null when none was fetched
     */
    IYWContact getContactProfileInfo(String userId, String appKey);

    boolean isBlackContact(String userId, String appKey);

    void addBlackContact(String userId, String appKey, IWxCallback callback);

    void removeBlackContact(String userId, String appKey, IWxCallback callback);
}
