package com.m4399.biule.module.base.pager;

/**
 * Asks the pager on screen to select the page at this position.
 */
public class PagePositionEvent {
    private int mPosition;

    public PagePositionEvent(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
