/*
 * Empty filler entry that marks itself blank on construction.
 */
package com.m4399.biule.module.base.recycler.blank;

import com.m4399.biule.app.SceneModel;

/**
 * 空区域填充条目。
 */
public class BlankItem extends SceneModel {
    public BlankItem() {
        setBlank(true);
    }
}
