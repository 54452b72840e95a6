package com.m4399.biule.module.joke.rank.rule;

import com.m4399.biule.module.base.web.WebViewInterface;

/**
 * 排行榜规则
 */

public interface RuleViewInterface extends WebViewInterface<Void> {
}
