/*
 * Combines the content view contract for a JokeModel list with notification-count display, which
 * NewestJokePresenter drives through onShowNotificationCount.
 */
package com.m4399.biule.module.app.main;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.notification.NotificationCountViewInterface;

import java.util.List;

public interface NewestJokeViewInterface extends ContentViewInterface<List<JokeModel>>, NotificationCountViewInterface {
}
