/*
 * Presents the newest-joke list: onLoad calls NewestJokeApi and passes its list to presentContent,
 * and onAttach may show one of two guide fragments. The open methods post route events for the hot
 * and post screens. Funny votes form a bus chain: a JokeFunnySql event can trigger a
 * JokeFunnyBatchApi request on the request bus, and a successful batch triggers a DeleteSql for
 * the joke_funny table. Notice summaries update the view's notification count, and login or
 * authorization events ask Biule for a fresh unread count.
 */
package com.m4399.biule.module.app.main;

import com.m4399.biule.app.AccountManager;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.database.DeleteSql;
import com.m4399.biule.database.JokeFunnySql;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.main.guide.GuideFragment;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.joke.JokeFunnyApi;
import com.m4399.biule.module.joke.JokeFunnyBatchApi;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.message.NoticeSummary;
import com.m4399.biule.module.user.login.AuthorizeSuccessEvent;
import com.m4399.biule.module.user.login.LoginEvent;
import com.m4399.biule.network.ApiClient;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.RouteEvent;
import com.m4399.biule.route.RouterConfig;
import com.m4399.biule.route.RouterManager;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.List;

import rx.functions.Action1;

public class NewestJokePresenter extends ContentPresenter<NewestJokeViewInterface, List<JokeModel>> {

    private boolean mRefreshUnread;

    @Override
    public boolean isStickyRegister() {
        return true;
    }

    @Override
    public void onLoad() {
        NewestJokeApi additionalJokeApi = new NewestJokeApi();
        ApiClient.call(additionalJokeApi, true)
                .subscribe(new ApiSubscriber<NewestJokeApi>() {
                    @Override
                    public void onEnd(NewestJokeApi api) {
                        presentContent(api, api.getList());
                    }
                });
    }

    @Override
    public void onAttach(NewestJokeViewInterface view) {
        // show guide fragment.
        PreferenceHelper preference = PreferenceHelper.getInstance();
        // The checks run in order. A missing first_launch key shows guide 1. Only if that key
        // exists does a missing second_launch key show guide 2. If both keys exist, nothing is
        // shown. Neither key is written here.
        if (!preference.hasKey("first_launch")) {
            show(GuideFragment.newInstance(1), "fragment_guide_swipe");
        } else if (!preference.hasKey("second_launch")) {
            show(GuideFragment.newInstance(2), "fragment_guide_biu");
        }
    }

    public void openHotJoke() {
        RouteEvent event = new RouteEvent.Builder()
                .url(RouterConfig.Route.JOKE_HOT)
                .build();
        BusManager.postMain(event);
        UmengAnalytics.onEvent("action_main_joke_hot");
    }

    public void openPostJoke() {
        // Unlike openHotJoke, this route carries the router returned by
        // RouterManager.getLoginedRouter().
        RouteEvent event = new RouteEvent.Builder()
                .router(RouterManager.getLoginedRouter())
                .url(RouterConfig.Route.JOKE_POST)
                .build();
        BusManager.postMain(event);
        UmengAnalytics.onEvent("action_main_joke_post");
    }

    public void funnyJoke(int jokeId, boolean funny) {
        ApiClient.call(new JokeFunnyApi(jokeId, funny))
                .subscribe(new Action1<JokeFunnyApi>() {
                    @Override
                    public void call(JokeFunnyApi api) {
                    }
                });
    }

    public void onEventMainThread(DeleteSql sql) {
    }

    public void onEventMainThread(JokeFunnySql sql) {
        // Both conditions must hold. A count of 2 does nothing and 3 sends a batch, but only while
        // the account is logged in.
        if (sql.getCount() >= 3 && AccountManager.getInstance().isLoginSuccess()) {
            JokeFunnyBatchApi api = new JokeFunnyBatchApi(sql.getEvals());
            BusManager.getRequestBus().post(api);
        }
    }

    public void onEventMainThread(JokeFunnyBatchApi api) {
        // The DeleteSql for joke_funny is posted only when the batch reports isOk, so a failed
        // batch triggers no delete.
        if (api.isOk()) {
            DeleteSql sql = new DeleteSql("joke_funny");
            BusManager.getRequestBus().post(sql);
        }
    }

    public void onEvent(NoticeSummary notification) {
        int count = notification.getTotalCount();
        // The total count is passed to the view unchanged.
        getView().onShowNotificationCount(count);
    }

    /**
     * Refresh the unread count only when the login succeeds. An AuthorizeSuccessEvent always
     * refreshes it.
     */
    public void onEvent(LoginEvent event) {
        if (event.isSuccess()) {
            Biule.getInstance().getUnreadCount();
        }
    }

    public void onEvent(AuthorizeSuccessEvent event) {
        Biule.getInstance().getUnreadCount();
    }
}
