/*
 * Declares the intro view: it can start a fight and show or hide its start control.
 */
package com.m4399.biule.module.fight.intro;

import com.m4399.biule.app.ViewInterface;
import com.m4399.biule.module.fight.FightActivity;

public interface IntroContract {
    interface View extends ViewInterface, FightActivity.ScreenStarter {
        void setStartPlayVisible(boolean visible);
    }
}
