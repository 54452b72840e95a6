/*
 * Declares a single callback that receives a list position as an int.
 */
package com.m4399.biule.module.im;

public interface StartChattingViewInterface {
    /**
     * 取消关注 ，关注删除
     */
    void registerFollowViewDelete(int position);
}
