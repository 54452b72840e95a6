/*
 * The two calls NicknameEditPresenter makes on its view beyond the void task view.
 */
package com.m4399.biule.module.joke.tag.profile.nickname;

import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public interface NicknameEditViewInterface extends VoidTaskViewInterface {
    void showNickname(String nickname);

    void setSaveClickable(boolean clickable);
}
