/*
 * Presenter that posts a fight photo, either starting a new fight or answering fightId, and
 * reports the outcome. onCreate must run before load because it reads the id and photo from the
 * extras. load then sends the authorized request. On success it posts the matching add event to
 * the secondary bus and calls succeed; on failure it passes the error to failWith.
 */
package com.m4399.biule.module.fight.add;

import android.os.Bundle;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class FightAddTask extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    private int fightId;

    private String photo;

    @Override
    public void onCreate(Bundle extra, Bundle savedInstanceState) {
        super.onCreate(extra, savedInstanceState);

        fightId = extra.getInt("com.m4399.biule.extra.FIGHT_ID", 0);
        photo = extra.getString("com.m4399.biule.extra.FIGHT_PHOTO");
    }

    @Override
    public void load(Void aVoid) {
        // isNewFight picks the factory: any id of 0 or below, including the default used when the
        // extra is missing, makes a new fight.
        AddDoutuRequest request = isNewFight()
                ? AddDoutuRequest.newRequest(photo) : AddDoutuRequest.newRoundRequest(fightId, photo);

        ApiManager.requestWithAuth(request, true)
                .subscribe(new ApiSubscriber<AddDoutuRequest>() {
                    @Override
                    public void onFinish(AddDoutuRequest request) {
                        // A reply posts FightRoundAddEvent, which FightDetailPresenter has an
                        // onEvent handler for.
                        FightAddEvent event = isNewFight()
                                ? new FightAddEvent(request.getResult()) : new FightRoundAddEvent(request.getResult());
                        Buses.postToSecondaryBus(event);

                        succeed();
                    }

                    @Override
                    public void showFailure(AddDoutuRequest request, String error, boolean show) {
                        failWith(error);
                    }
                });
    }

    private boolean isNewFight() {
        return fightId <= 0;
    }
}
