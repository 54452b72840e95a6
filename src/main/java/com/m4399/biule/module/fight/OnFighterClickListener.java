/*
 * Callbacks for clicks on a fighter and on that fighter's photo.
 */
package com.m4399.biule.module.fight;

public interface OnFighterClickListener {
    void onFighterClick();

    void onFighterPhotoClick();
}
