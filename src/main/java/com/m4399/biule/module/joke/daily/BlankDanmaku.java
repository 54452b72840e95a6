/*
 * Placeholder entry that fills empty slots in a danmaku comment window.
 */
package com.m4399.biule.module.joke.daily;

import com.m4399.biule.app.SceneModel;

public class BlankDanmaku extends SceneModel {
}
