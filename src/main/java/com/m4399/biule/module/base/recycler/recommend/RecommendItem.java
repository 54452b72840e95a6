/*
 * Marker model with no state of its own; RecommendItemType claims any instance of it.
 */
package com.m4399.biule.module.base.recycler.recommend;

import com.m4399.biule.app.SceneModel;

public class RecommendItem extends SceneModel {
}
