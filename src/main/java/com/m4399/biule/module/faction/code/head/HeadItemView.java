package com.m4399.biule.module.faction.code.head;

import com.m4399.biule.module.base.recycler.ItemView;

/**
 * 更新战力
 */

public interface HeadItemView extends ItemView {
}
