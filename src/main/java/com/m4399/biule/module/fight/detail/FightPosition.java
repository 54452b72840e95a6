/*
 * Event naming a fight by id and its row position. FightDetailPresenter hands it to
 * FightItemUpdater to update that row in place.
 */
package com.m4399.biule.module.fight.detail;

import com.m4399.biule.app.BaseEvent;

public class FightPosition extends BaseEvent {
    // fightId, position
    public int fightId;
    public int position;

    public FightPosition(int fightId, int position) {
        this.fightId = fightId;
        this.position = position;
    }

    public int getFightId() {
        return fightId;
    }

    public int getPosition() {
        return position;
    }
}
