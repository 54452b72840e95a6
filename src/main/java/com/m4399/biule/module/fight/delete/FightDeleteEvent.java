package com.m4399.biule.module.fight.delete;

import com.m4399.biule.app.BaseEvent;

/**
 * Posted to the main bus once a fight is deleted; carries the fight id and the list position it
 * was deleted from.
 */
public class FightDeleteEvent extends BaseEvent {

    private int fightId;
    private int position;

    public FightDeleteEvent(int fightId, int position) {
        this.fightId = fightId;
        this.position = position;
    }

    public int getFightId() {
        return fightId;
    }
}
