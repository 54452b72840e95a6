/*
 * Recycler view that can also set its title from a string resource name.
 */
package com.m4399.biule.module.faction.hall.planet;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public interface PlanetViewInterface extends RecyclerViewInterface {
    void showTitle(String title);
}
