/*
 * View contract for the visitor pager, whose loaded data is the list of tab delegates.
 */
package com.m4399.biule.module.user.home.visitor;

import com.m4399.biule.module.base.pager.PagerViewInterface;
import com.m4399.biule.module.base.pager.TabDelegate;

import java.util.List;

public interface VisitorViewInterface extends PagerViewInterface<List<TabDelegate>> {
}
