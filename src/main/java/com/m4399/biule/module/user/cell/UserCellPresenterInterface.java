/*
 * Pins the generic item presenter contract to UserCellView and UserCell.
 */
package com.m4399.biule.module.user.cell;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface UserCellPresenterInterface extends ItemPresenterInterface<UserCellView, UserCell> {
}
