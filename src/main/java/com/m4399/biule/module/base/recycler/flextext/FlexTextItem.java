package com.m4399.biule.module.base.recycler.flextext;

import com.m4399.biule.module.base.recycler.ItemList;
import com.m4399.biule.module.base.recycler.text.TextItem;

/**
 * 一个流布局的文字按钮，如{@link com.google.android.flexbox.FlexboxLayout}
 */
public class FlexTextItem extends ItemList<TextItem> {
}
