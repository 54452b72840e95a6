package com.m4399.biule.module.joke.rank.rule;

import com.m4399.biule.module.base.web.WebPresenter;

/**
 * 排行榜规则
 */

public class RulePresenter extends WebPresenter<RuleViewInterface, Void> {
}
