package com.m4399.biule.module.base.recycler.delete;

/**
 * 删除二次确定接口
 */

public interface DeleteConfirmItemView {

    /**
     * 展示删除确定的提示
     *
     * @param index item的位置
     */
    void showDeleteConfirmDialog(int index);


}
