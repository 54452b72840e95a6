/*
 * View contract for the function screen: the presenter passes its my and other lists through
 * bindData, and the view's adapter edits those same objects.
 */
package com.m4399.biule.module.app.main.explore.page.function;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.app.main.explore.page.entry.FunctionItem;
import com.m4399.biule.module.base.content.ContentViewInterface;

import java.util.List;

/**
 * 功能view接口
 */
public interface FunctionViewInterface
        extends ContentViewInterface<SceneModel> {
    void bindData(List<FunctionItem> myItemList, List<FunctionItem> otherItemList);
}
