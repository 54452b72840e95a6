/*
 * Extends the pager view for tab-delegate lists with one call that shows a guide.
 */
package com.m4399.biule.module.app.main.joke;

import com.m4399.biule.module.base.pager.PagerViewInterface;
import com.m4399.biule.module.base.pager.TabDelegate;

import java.util.List;

public interface JokeViewInterface extends PagerViewInterface<List<TabDelegate>> {

    void showGuide();
}
