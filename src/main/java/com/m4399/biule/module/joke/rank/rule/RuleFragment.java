/*
 * Shows the ranking rules as a web page inside a toolbar layout. onInit calls the base init first,
 * then sets the layout, title and page name, and getUrl builds the address the page loads.
 */
package com.m4399.biule.module.joke.rank.rule;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.web.WebFragment;
import com.m4399.biule.network.ApiEnvironment;

/**
 * 排行榜规则
 */

public class RuleFragment extends WebFragment<RuleViewInterface, RulePresenter, Void> implements RuleViewInterface {
    @Override
    public void onInit(Bundle arguments, Bundle savedInstanceState) {
        super.onInit(arguments, savedInstanceState);
        initLayoutId(R.layout.app_fragment_web_with_toolbar);
        initTitleResource(R.string.rule_explain);
        initName("page.joke.rank.rule");
    }

    @Override
    public String getUrl() {
        // The host comes from the active ApiEnvironment config, so the page follows whichever
        // environment is selected.
        return ApiEnvironment.getEnvConfig().getWebHost() + "/external/huodong/paihangbang";
    }
}
