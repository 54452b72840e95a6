/*
 * Pager view contract for the master ranking, adding no members.
 */
package com.m4399.biule.module.joke.rank.master;

import com.m4399.biule.module.base.pager.PagerViewInterface;

public interface MasterViewInterface extends PagerViewInterface<Void> {
}
