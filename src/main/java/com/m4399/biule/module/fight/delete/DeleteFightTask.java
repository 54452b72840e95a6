/*
 * Presenter that deletes a fight entry and reports which list row that entry occupied. onCreate
 * packs the fight id and row position from the extras into a FightDeleteEvent. load sends the
 * delete request with that id. On success it posts that same event object to the main bus and then
 * calls succeed; on failure it passes the error to failWith.
 */
package com.m4399.biule.module.fight.delete;

import android.os.Bundle;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class DeleteFightTask extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    private FightDeleteEvent fight;

    @Override
    public void onCreate(Bundle extra, Bundle savedInstanceState) {
        super.onCreate(extra, savedInstanceState);

        int fightId = extra.getInt("com.m4399.biule.extra.FIGHT_ID", 0);
        // Bundle.getInt returns 0 when the key is absent, so a missing position refers to the
        // first row.
        int position = extra.getInt("com.m4399.biule.extra.POSITION");

        fight = new FightDeleteEvent(fightId, position);
    }

    @Override
    public void load(Void aVoid) {
        final DeleteFightRequest request = new DeleteFightRequest(fight.getFightId());
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber<DeleteFightRequest>() {
            @Override
            public void onFinish(DeleteFightRequest request) {
                Buses.postToMainBus(fight);

                succeed();
            }

            @Override
            public void showFailure(DeleteFightRequest request, String error, boolean show) {
                failWith(error);
            }
        });
    }
}
