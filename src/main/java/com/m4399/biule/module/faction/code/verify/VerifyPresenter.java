/*
 * Presenter for the code-entry page. It logs analytics, sends the code to the server through an
 * authenticated request, and turns the returned faction step into a navigation call on the view.
 */
package com.m4399.biule.module.faction.code.verify;

import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.module.faction.FactionStep;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 输入派系码
 */

public class VerifyPresenter extends BasePagePresenter<VerifyViewInterface> {
    @Override
    public void attachView(VerifyViewInterface view, boolean firstAttach) {
        super.attachView(view, firstAttach);
    }


    public void verifyCode(String code) {
        UmengAnalytics.onEvent("action_faction_verify_open");
        // On success the response is cast back to VerifyRequest to read its parsed FactionStep; a
        // network error surfaces as a short toast showing the given message.
        ApiManager.requestWithAuth(new VerifyRequest(code),true).subscribe(new ApiSubscriber(){
            @Override
            public void onSuccessFirst(BaseApi response) {
                handleResult((VerifyRequest) response);
            }

            @Override
            public void onNetworkError(String message) {
                Biule.showShortToast(message.toString());
            }

            public void handleResult(VerifyRequest response){
                FactionStep faction = response.getFaction();
                // Step two leads to selection with the recommended value, and step three to the
                // hall of the returned faction; any other step leaves the page as it is.
                if(faction.isStepTwo()){
                    getView().startSelection(faction.getRecommend());
                }else if (faction.isStepThree()){
                        getView().startHall(faction.getFactionId());
                }
            }
        });
    }

    public void startAcquire() {
        UmengAnalytics.onEvent("action_faction_verify_acquire");
        getView().startAcquire();
    }
}
