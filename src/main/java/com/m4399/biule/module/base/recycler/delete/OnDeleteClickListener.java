package com.m4399.biule.module.base.recycler.delete;

/**
 * 删除点击回调
 */

public interface OnDeleteClickListener {

    /**
     * 第一次点击删除按钮
     */
    void onDeleteClick();

    /**
     * 确认点击
     *
     * @param index item的位置
     */
    void onDeleteConfirmClick(int index);
}
