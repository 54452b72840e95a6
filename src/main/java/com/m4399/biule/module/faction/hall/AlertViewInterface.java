/*
 * Lets the alert presenter hand the view a faction name plus the grey and coloured icon drawables.
 */
package com.m4399.biule.module.faction.hall;

import android.support.annotation.DrawableRes;

import com.m4399.biule.app.ViewInterface;

public interface AlertViewInterface extends ViewInterface {
    void showFactionDialog(String faction, @DrawableRes int resourceId,@DrawableRes int updateResourceId);
}
