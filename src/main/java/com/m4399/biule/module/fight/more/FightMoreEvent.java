/*
 * Carries the fight message from FightMoreFragment.show to FightMorePresenter through the
 * secondary bus as a sticky event.
 */
package com.m4399.biule.module.fight.more;

import com.m4399.biule.app.BaseEvent;
import com.m4399.biule.thirdparty.openim.message.fight.FightMessage;

public class FightMoreEvent extends BaseEvent {
    private FightMessage message;

    public FightMessage getMessage() {
        return message;
    }

    public void setMessage(FightMessage message) {
        this.message = message;
    }
}
