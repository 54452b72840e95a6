/*
 * Event carrying the DoutuInfo returned after a fight photo is posted. The FightRoundAddEvent
 * subtype marks a reply to an existing fight.
 */
package com.m4399.biule.module.fight.add;

import com.m4399.biule.app.BaseEvent;

public class FightAddEvent extends BaseEvent {

    private DoutuInfo doutu;

    public FightAddEvent(DoutuInfo doutu) {
        this.doutu = doutu;
    }

    public DoutuInfo getDoutu() {
        return doutu;
    }
}
