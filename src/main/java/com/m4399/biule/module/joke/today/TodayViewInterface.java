package com.m4399.biule.module.joke.today;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.joke.category.GuideUserToIndexView;

/**
 * 今日笑话界面接口。
 */
public interface TodayViewInterface extends RecyclerViewInterface, GuideUserToIndexView {
}
