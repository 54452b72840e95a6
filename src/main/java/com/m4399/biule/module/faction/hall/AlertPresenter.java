/*
 * Chooses which faction the dialog shows from the id read in onCreate, and resolves its name and
 * icons by resource name. It tells the view to draw them once a view is attached. Confirming posts
 * a FactionPlaceholder on the secondary bus and closes the dialog.
 */
package com.m4399.biule.module.faction.hall;

import android.os.Bundle;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.faction.FactionPlaceholder;

public class AlertPresenter extends BasePagePresenter<AlertViewInterface> {
    private int factionId;
    private String title;

    @Override
    public void onNewView(AlertViewInterface viewInterface) {
        AlertViewInterface view = viewInterface;
        renderFactionDialog(view);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // A missing argument gives 0, which renderFactionDialog treats like any other unlisted id.
        factionId = arguments.getInt("com.m4399.biule.extra.FACTION_ID", 0);
    }

    public void renderFactionDialog(AlertViewInterface view) {
        int nameId;
        int iconDraw;
        int updateDraw;
        // Ids 2 and 3 map to explorer and judger; every other id, including 0, falls to creator.
        // The grey drawable goes beside the welcome text and the coloured one beside the update
        // text.
        switch (factionId) {
            case 2:
                nameId = Biule.getStringIdentifier("explorer");
                iconDraw = Biule.getDrawableIdentifier("app_icon_pendant_explorer_grey");
                updateDraw = Biule.getDrawableIdentifier("app_icon_pendant_explorer");
                break;
            case 3:
                nameId = Biule.getStringIdentifier("judger");
                iconDraw = Biule.getDrawableIdentifier("app_icon_pendant_judger_grey");
                updateDraw = Biule.getDrawableIdentifier("app_icon_pendant_judger");
                break;
            default:
                nameId = Biule.getStringIdentifier("creator");
                iconDraw = Biule.getDrawableIdentifier("app_icon_pendant_creator_grey");
                updateDraw = Biule.getDrawableIdentifier("app_icon_pendant_creator");
                break;
        }
        String factionName = Biule.getStringResource(nameId);
        getView().showFactionDialog(factionName, iconDraw, updateDraw);

    }

    public void onConfirmClick() {
        Buses.postToSecondaryBus(new FactionPlaceholder());
        //关闭弹窗
        getView().dismiss();
    }
}
