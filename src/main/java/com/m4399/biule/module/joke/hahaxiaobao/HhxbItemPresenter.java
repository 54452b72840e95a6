/*
 * Presenter for one hhxb joke row. On bind it labels the row with the hhxb type name and shows the
 * bottom container, and it turns taps into detail or list navigation plus analytics events.
 */
package com.m4399.biule.module.joke.hahaxiaobao;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.joke.JokeCategoryPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class HhxbItemPresenter
        extends JokeCategoryPresenter<HhxbItemContract.View, HhxbItemModel>
        implements HhxbItemContract.Presenter {

    @Override
    protected void onBindItem(HhxbItemContract.View view, HhxbItemModel item) {
        super.onBindItem(view, item);
        getView().bindType(Biule.getStringResource(R.string.hhxb));
        //手动显示底部容器
        getView().showBottomContainer(true);
    }

    @Override
    public void onItemClick() {
        int jokeId = getItem().getJokeId();
        getView().startJokeDetail(jokeId);
        UmengAnalytics.onEvent("action_joke_wonderfultalk_joke");
    }

    @Override
    public void onClick() {
        // The flag is true for rows from MyFunnyJokesRequest and false for rows from
        // HhxbListRequest. Inside the hhxb list, a label tap therefore opens the joke instead of
        // the same list again.
        if (getItem().isTypeLabelCanClick()) {
            getView().startHhxb();
            UmengAnalytics.onEvent("action_joke_wonderfultalk_category");
        } else {
            onItemClick();
        }
    }
}
