package com.m4399.biule.module.fight.gone;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.fight.Fighter;

/**
 * A fight that is gone: only its sponsor is left to show.
 */
public class GoneItem extends SceneModel {

    private Fighter sponsor;

    public GoneItem(Fighter sponsor) {
        this.sponsor = sponsor;
    }

    public Fighter getSponsor() {
        return sponsor;
    }
}
