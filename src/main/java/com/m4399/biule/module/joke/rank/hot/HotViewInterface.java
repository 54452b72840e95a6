/*
 * Pager view contract for the hot ranking, adding no members.
 */
package com.m4399.biule.module.joke.rank.hot;

import com.m4399.biule.module.base.pager.PagerViewInterface;

public interface HotViewInterface extends PagerViewInterface<Void> {
}
