/*
 * Loads the user's review statistics with StarInfoRequest and has StarFragment display them.
 * StarCallback passes every finished response to handleResponse. On success it shows the user
 * header, the correct figure and, when there is data, the total line. starInfo keeps the last
 * parsed result.
 */
package com.m4399.biule.module.joke.review.star;

import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class StarPresenter extends ContentPresenter<StarViewInterface, StarInfo> {
    private StarInfo starInfo;
    @Override
    protected void loadContent() {
        ApiManager.request(new StarInfoRequest())
                .subscribe(new StarCallback());
    }

    public void logShare() {
        UmengAnalytics.onEvent("action_joke_review_share");
    }

    /**
     * onFinish hands each finished response to the base presenter, while onSuccess drives the view
     * updates.
     */
    private class StarCallback extends ApiSubscriber {
        @Override
        public void onFinish(BaseApi response) {
            handleStarInfo((StarInfoRequest) response);
        }

        @Override
        public void onSuccess(BaseApi response) {
            showStarInfo((StarInfoRequest) response);

        }
        public void showStarInfo(StarInfoRequest response) {
            starInfo = response.getStarInfo();
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            String signature = userInfo.getSignatureOrDefault();
            // An empty signature is replaced by the default string and written back onto the
            // UserInfo object before it is shown.
            userInfo.setSignature(TextUtils.isEmpty(signature) ? Biule.getStringResource(R.string.signature_default) : signature);
            getView().showUserInfo(userInfo);

            int total = starInfo.getTotal();
            int totalReview = starInfo.getTotalReview();
            String correct = starInfo.getCorrect();
            String rate = starInfo.getRate();
            int reviewed = total -totalReview;
            getView().showCorrect(correct);

            // The total line is skipped only when both values are empty. For example,
            // totalReview=0 with rate "0%" shows nothing, while totalReview=0 with rate "50%"
            // still calls showTotal.
            if (totalReview != 0 || !"0%".equals(rate)){
                getView().showTotal(totalReview,rate);
            }

        }


        public void handleStarInfo(StarInfoRequest response) {
            handleResponse(response, response.getStarInfo());
        }
    }




}
