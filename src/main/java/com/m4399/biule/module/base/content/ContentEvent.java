/*
 * Marker event with no data; ContentPresenter.onEvent reloads on receiving it when reloadable.
 */
package com.m4399.biule.module.base.content;

import com.m4399.biule.app.BaseEvent;

public class ContentEvent extends BaseEvent {
}
