/*
 * Display calls DetailPresenter makes on the give-up screen, on top of the base task view: avatar,
 * verify badge, give-up label and confirm dialog.
 */
package com.m4399.biule.module.joke.tag.admin.detail;

import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public interface DetailViewInterface extends VoidTaskViewInterface {
    void showAvatar(String avatarUrl);

    void showVerify(boolean show, int resource);

    void setGiveUp(String text);

    void showGiveUpDialog(String content);
}
