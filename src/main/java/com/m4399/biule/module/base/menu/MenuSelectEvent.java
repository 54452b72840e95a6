/*
 * A MenuTagEvent subtype that only passes its tag to the parent constructor.
 */
package com.m4399.biule.module.base.menu;

public class MenuSelectEvent extends MenuTagEvent {
    public MenuSelectEvent(String tag) {
        super(tag);
    }
}
