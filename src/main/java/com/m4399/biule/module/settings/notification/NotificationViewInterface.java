/*
 * Content view contract whose loaded payload is a NotificationSettings.
 */
package com.m4399.biule.module.settings.notification;

import com.m4399.biule.module.base.content.ContentViewInterface;

public interface NotificationViewInterface extends ContentViewInterface<NotificationSettings> {
}
