/*
 * Event object holding one gender int; GenderFragment posts it with a Gender constant.
 */
package com.m4399.biule.module.base.gender;

import com.m4399.biule.app.BaseEvent;

public class GenderEvent extends BaseEvent {
    private int gender;

    public GenderEvent(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }
}
