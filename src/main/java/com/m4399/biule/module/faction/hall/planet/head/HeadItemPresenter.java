/*
 * Fills the faction head card and drives its ring animation. Binding sets the member-count text,
 * resolves every faction-specific text and image by resource name, then starts the rings. onPause
 * and onResume stop and restart the rings with the host's lifecycle.
 */
package com.m4399.biule.module.faction.hall.planet.head;

import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.ItemPresenter;

public class HeadItemPresenter extends ItemPresenter<HeadItemContract.View, HeadItem>
        implements HeadItemContract.Presenter {

    @Override
    protected void onBindItem(HeadItemContract.View view, HeadItem item) {
        // The count text from HeadItem is put into the planet_property_template string, which is
        // looked up by name.
        getView().showProperty(Biule.getStringResource(Biule.getStringIdentifier("planet_property_template"), item.getUserCountText()));
        bindFaction(item.getFactionId());
        view.startCircleAnimator();
    }

    /**
     * Faction 2 picks the explorer resources, 3 the judger ones, and any other id the creator
     * ones, matching PlanetPresenter.getTitleKey. Resources are looked up by name at runtime, so a
     * renamed resource is not caught by the compiler.
     */
    public void bindFaction(int factionId) {
        int titleRes, planetImageRes, avatarRes, avatarNameRes, gravityRes, speciesRes, skillRes;
        switch (factionId) {
            case 2:
                titleRes = Biule.getStringIdentifier("explorer_planet_name");
                planetImageRes = Biule.getDrawableIdentifier("app_img_planet_explorer_without_flag");
                avatarRes = Biule.getDrawableIdentifier("app_icon_avatar_explorer");
                avatarNameRes = Biule.getStringIdentifier("explorer");
                gravityRes = Biule.getStringIdentifier("gravity_explorer");
                speciesRes = Biule.getStringIdentifier("species_explorer");
                skillRes = Biule.getStringIdentifier("skill_explorer");
                break;
            case 3:
                titleRes = Biule.getStringIdentifier("judger_planet_name");
                planetImageRes = Biule.getDrawableIdentifier("app_img_planet_judger_without_flag");
                avatarRes = Biule.getDrawableIdentifier("app_icon_avatar_judger");
                avatarNameRes = Biule.getStringIdentifier("judger");
                gravityRes = Biule.getStringIdentifier("gravity_judger");
                speciesRes = Biule.getStringIdentifier("species_judger");
                skillRes = Biule.getStringIdentifier("skill_judger");
                break;
            default:
                titleRes = Biule.getStringIdentifier("creator_planet_name");
                planetImageRes = Biule.getDrawableIdentifier("app_img_planet_creator_without_flag");
                avatarRes = Biule.getDrawableIdentifier("app_icon_avatar_creator");
                avatarNameRes = Biule.getStringIdentifier("creator");
                gravityRes = Biule.getStringIdentifier("gravity_creator");
                speciesRes = Biule.getStringIdentifier("species_creator");
                skillRes = Biule.getStringIdentifier("skill_judger");
                break;
        }
        // All six views are set after the switch, so each branch only picks ids.
        getView().showTitle(titleRes);
        getView().showPlanetImage(planetImageRes);
        getView().showAvatar(avatarRes, avatarNameRes);
        getView().showGravity(gravityRes);
        getView().showSpecies(speciesRes);
        getView().showSkill(skillRes);
    }

    @Override
    public void onPause() {
        // Cancels the three rings while the host is paused; onResume restarts them.
        getView().cancelCircleAnimator();
    }

    @Override
    public void onResume() {
        getView().startCircleAnimator();
    }
}
