/*
 * Marks the circle view as a pager view with Void page data, and adds no methods.
 */
package com.m4399.biule.module.user.circle;

import com.m4399.biule.module.base.pager.PagerViewInterface;

public interface CircleViewInterface extends PagerViewInterface<Void> {
}
