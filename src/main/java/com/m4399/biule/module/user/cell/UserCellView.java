/*
 * Joins the generic item view with the user-info binding methods.
 */
package com.m4399.biule.module.user.cell;

import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.user.UserInfoItemView;

public interface UserCellView extends ItemView, UserInfoItemView {
}
