/*
 * An empty event subclass used as a recycler model type.
 */
package com.m4399.biule.module.base.recycler;

import com.m4399.biule.app.BaseEvent;

public class RecyclerBaseModel extends BaseEvent {
}
