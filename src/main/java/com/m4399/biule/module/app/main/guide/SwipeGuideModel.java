/*
 * Scene model telling the swipe guide which way to demonstrate: left when true, otherwise right.
 */
package com.m4399.biule.module.app.main.guide;

import com.m4399.biule.app.SceneModel;

public class SwipeGuideModel extends SceneModel {
    private boolean left;

    public SwipeGuideModel(boolean left) {
        this.left = left;
    }

    public boolean getLeft() {
        return left;
    }
}
