/*
 * Declares the content view for the function screen, which receives the My and Other entry lists
 * together in bindData.
 */
package com.m4399.biule.module.app.main.explore.function;

import com.m4399.biule.app.c;
import com.m4399.biule.module.app.main.explore.entry.b;
import com.m4399.biule.module.base.content.ContentViewInterface;

import java.util.List;

public interface FunctionViewInterface extends ContentViewInterface<c> {
    void bindData(List<b> data, List<b> otherData);
}
