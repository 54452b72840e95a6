package com.m4399.biule.module.fight;

/**
 * The user's fight counts from user_doutu/getMyCount: how many fights there are in total and how
 * many can still be started.
 */
public class FightCount {

    private final int total;
    private final int remain;

    public FightCount(int total, int remain) {
        this.total = total;
        this.remain = remain;
    }

    public int getTotal() {
        return total;
    }

    public int getRemain() {
        return remain;
    }
}
