/*
 * Intro view whose only added call shows or hides the start button.
 */
package com.m4399.biule.module.fight.intro;

import com.m4399.biule.app.ViewInterface;

public interface FightIntroContract {
    interface View extends ViewInterface {
        void setStartPlayVisible(boolean visible);
    }
}
