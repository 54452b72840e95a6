/*
 * The calls IntroEditPresenter makes on its view beyond the void task view: fill in the text, set
 * the counter limit and toggle save.
 */
package com.m4399.biule.module.joke.tag.profile.intro;

import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public interface IntroEditViewInterface extends VoidTaskViewInterface {
    void setIntro(String intro);

    void setIntroMaxLength(int length);

    void setSaveClickable(boolean clickable);
}
