/*
 * Presenter for the master ranking pager; openRule logs the shared rule-tap event, then opens
 * RuleActivity.
 */
package com.m4399.biule.module.joke.rank.master;

import com.m4399.biule.module.base.pager.PagerPresenter;
import com.m4399.biule.module.joke.rank.rule.RuleActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 高手榜Presenter。
 */
public class MasterPresenter extends PagerPresenter<MasterViewInterface, Void> {

    public void openRule() {
        UmengAnalytics.onEvent("action_joke_rank_rule");
        RuleActivity.open(this);
    }
}
