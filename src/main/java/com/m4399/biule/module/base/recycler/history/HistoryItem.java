package com.m4399.biule.module.base.recycler.history;

import com.m4399.biule.app.SceneModel;

/**
 * Model for a history item.
 */
public class HistoryItem extends SceneModel {
}
