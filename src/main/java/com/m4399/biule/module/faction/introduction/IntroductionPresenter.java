/*
 * Loads the user's faction step when the introduction content loads and decides whether the
 * introduction is shown at all. Steps 2 and 3 close it and jump to a later screen; any other step
 * is passed on as the page's content.
 */
package com.m4399.biule.module.faction.introduction;

import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.faction.FactionStep;
import com.m4399.biule.module.faction.FactionStepRequest;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

public class IntroductionPresenter extends ContentPresenter<IntroductionViewInterface, FactionStep> {

    public void startVerify() {
        getView().startVerify();
    }

    @Override
    protected void loadContent() {
        ApiManager.request(new FactionStepRequest())
                .subscribe(new ApiSubscriber<FactionStepRequest>() {
                    @Override
                    public void onFinish(FactionStepRequest request) {
                        FactionStep factionStep = request.getStep();
                        // Step 2 opens selection with the recommended faction, and step 3 opens
                        // the hall for the user's faction id; both call dismiss first. Any other
                        // value, for example 1, goes to handleResponse as normal content.
                        switch (factionStep.getStep()) {
                            case 2:
                                getView().dismiss();
                                getView().startSelection(factionStep.getRecommend());
                                break;
                            case 3:
                                getView().dismiss();
                                getView().startHall(factionStep.getFactionId());
                                break;
                            default:
                                handleResponse(request, request.getStep());
                                break;
                        }
                    }
                });
    }
}
