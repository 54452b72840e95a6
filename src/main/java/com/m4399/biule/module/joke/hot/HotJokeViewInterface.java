package com.m4399.biule.module.joke.hot;

import com.m4399.biule.module.base.content.RefreshMoreViewInterface;
import com.m4399.biule.module.joke.JokeModel;

/**
 * 热门曝单的界面抽象。
 */
public interface HotJokeViewInterface extends RefreshMoreViewInterface<JokeModel> {
}
