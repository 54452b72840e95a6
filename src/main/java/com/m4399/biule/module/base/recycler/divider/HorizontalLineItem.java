package com.m4399.biule.module.base.recycler.divider;

import com.m4399.biule.app.SceneModel;

/**
 * 横线
 */
public class HorizontalLineItem extends SceneModel {
}
