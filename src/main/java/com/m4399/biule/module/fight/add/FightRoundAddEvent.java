/*
 * FightAddEvent subtype posted when a photo answers an existing fight.
 */
package com.m4399.biule.module.fight.add;

public class FightRoundAddEvent extends FightAddEvent {

    public FightRoundAddEvent(DoutuInfo doutu) {
        super(doutu);
    }
}
