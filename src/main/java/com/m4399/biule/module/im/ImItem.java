/*
 * Adds nothing to LayoutTypeItem; its constructor passes the layout id straight through.
 */
package com.m4399.biule.module.im;

import com.m4399.biule.module.base.LayoutTypeItem;

public class ImItem extends LayoutTypeItem{

    public ImItem(int layoutId) {
        super(layoutId);
    }
}
