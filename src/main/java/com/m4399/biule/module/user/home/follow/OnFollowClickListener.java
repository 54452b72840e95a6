package com.m4399.biule.module.user.home.follow;

/**
 * The callback interface of follow click on follow list.
 *
 */
public interface OnFollowClickListener {
    /**
     * Called from the row's follow button; for a followed user it leads to a confirmation first.
     */
    void onFollowClick();

    /**
     *  此方法是确定取消关注按钮后，才会执行的方法，所以必须先有 onFollowClick(),
     *  Presenter 和 ViewHolder 互为View，有点绕。。。
     */
    void onUnfollowConfirmClick();
}
