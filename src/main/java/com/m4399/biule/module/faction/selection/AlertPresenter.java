/*
 * Decides the alert dialog's message and confirm behaviour from its type and faction id arguments.
 * onCreate stores the arguments in fields, and each new view gets its text through showContent,
 * which relies on those fields. On confirm, selection alerts send the faction choice to the
 * server, open and reward alerts only close, and login alerts hand over to the view's login check.
 */
package com.m4399.biule.module.faction.selection;

import android.os.Bundle;

import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class AlertPresenter extends BasePagePresenter<AlertViewInterface> {
    private int factionId;
    private int dialogType;
    private String contribution;

    @Override
    public void onNewView(AlertViewInterface viewInterface) {
        showContent(viewInterface);
    }

    @Override
    public void onCreate(Bundle argument, Bundle savedInstanceState) {
        // Missing arguments fall back to 0 for faction id, to 0 for type, which is TYPE_HALL, and
        // to an empty contribution string.
        factionId = argument.getInt("com.m4399.biule.extra.FACTION_ID", 0);
        dialogType = argument.getInt(AlertFragment.EXTRA_TYPE, 0);
        contribution = argument.getString("com.m4399.biule.extra.FACTION_CONTRIBUTION","");
    }

    public void showContent(AlertViewInterface view) {
        String content;
        // String IDs are looked up by name at runtime. Only TYPE_OPEN and TYPE_REWARD relabel the
        // confirm button; other types keep the layout's label. TYPE_SELECTION has no case of its
        // own, so it falls to default, which picks a join text by faction id.
        switch (dialogType) {
            case AlertFragment.TYPE_LOGIN:
                content = Biule.getStringResource(Biule.getStringIdentifier("confirm_login"));
                break;
            case AlertFragment.TYPE_OPEN:
                content = Biule.getStringResource(Biule.getStringIdentifier("congratulation_open_faction"));
                view.showConfirmText(Biule.getStringIdentifier("good"));
                break;
            case AlertFragment.TYPE_REWARD:
                view.showConfirmText(Biule.getStringIdentifier("good"));
                // The contribution is formatted into the reward text; it is empty when the dialog
                // was built without one.
                content = Biule.getStringResource(Biule.getStringIdentifier("reward_a_prize"), contribution);
                break;
            case AlertFragment.TYPE_HALL:
                content = Biule.getStringResource(Biule.getStringIdentifier("confirm_enter_hall"));
                break;
            default:
                content = Biule.getStringResource(getConfirmTextId());
        }
        view.showContent(factionId, content);
    }

    public void onConfirmClick() {
        // TYPE_HALL and any unknown type fall to default, so confirm leaves the dialog open for
        // them.
        switch (dialogType) {
            case AlertFragment.TYPE_SELECTION:
                joinFaction();
                break;
            case AlertFragment.TYPE_OPEN:
            case AlertFragment.TYPE_REWARD:
                getView().dismiss();
                break;
            case AlertFragment.TYPE_LOGIN:
                getView().checkLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Submits factionId with auth. On success it records the faction on the local user, posts
     * FactionPlaceholder and finishes the hosting activity. Then startHall opens the hall and
     * dismisses this dialog.
     */
    private void joinFaction() {
        ApiManager.requestWithAuth(new FactionChoiceRequest(factionId), true)
                .subscribe(new ApiSubscriber<FactionChoiceRequest>() {
                    @Override
                    public void onSuccessFirst(FactionChoiceRequest request) {
                        handleSuccess(request);
                    }

                    public void handleSuccess(FactionChoiceRequest request) {
                        // The stored faction is the id from this presenter's arguments, not a
                        // value read from the response.
                        UserManager.getInstance().getUserInfo().getFaction().setFactionId(factionId);
                        UserManager.getInstance().saveAndNotify();
                        Buses.postToSecondaryBus(new FactionPlaceholder());
                        getActivity().finish();
                        getView().startHall();
                    }
                });
    }

    private int getConfirmTextId() {
        int id;
        // Maps the faction id to its join confirmation text. 2 gives the explorer text and 3 the
        // judge text; any other value, including 1 and the fallback 0, gives the creator text.
        if (factionId == 2) {
            id = Biule.getStringIdentifier("confirm_join_faction_explorer");
        } else if (factionId == 3) {
            id = Biule.getStringIdentifier("confirm_join_faction_judge");
        } else {
            id = Biule.getStringIdentifier("confirm_join_faction_creator");
        }
        return id;
    }
}
