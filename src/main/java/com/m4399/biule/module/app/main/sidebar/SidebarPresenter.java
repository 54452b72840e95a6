/*
 * Turns sidebar clicks into RouteEvents posted through BusManager. The favourites, notification
 * and profile routes go through RouterManager.getLoginedRouter(). It takes login results, user
 * updates and notice summaries from the bus and passes them to the view. It also runs Umeng update
 * checks, using three fields shared across calls. mForceUpdate says whether the current check was
 * asked for by the user. mVersionChecking stops a second user check from starting while one is
 * running. mUpdate holds a response from a background check until the user clicks.
 */
package com.m4399.biule.module.app.main.sidebar;

import android.content.Context;

import com.m4399.biule.R;
import com.m4399.biule.app.AccountManager;
import com.m4399.biule.app.BasePresenter;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.message.NoticeSummary;
import com.m4399.biule.module.user.UserModel;
import com.m4399.biule.module.user.UserUpdatedEvent;
import com.m4399.biule.module.user.login.LoginApi;
import com.m4399.biule.route.RouteEvent;
import com.m4399.biule.route.RouterConfig;
import com.m4399.biule.route.RouterManager;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SidebarPresenter extends BasePresenter<SidebarViewInterface> implements UmengUpdateListener {

    @Override
    public boolean isStickyRegister() {
        return true;
    }

    @Override
    public void onAttach(SidebarViewInterface viewInterface) {
        AccountManager accountManager = AccountManager.getInstance();
        // Passes the user from AccountManager as it is at attach time; later changes arrive
        // through the UserUpdatedEvent handler.
        viewInterface.onShowUser(accountManager.getUser());
    }

    public void login() {
    }

    public void onMenuMyClick() {
        UserModel user = AccountManager.getInstance().getUser();
        // Needs AccountManager to hold a user, since its id is read with no null check.
        RouteEvent event = RouteEvent.forMyHome(user.getUserId());
        BusManager.postMain(event);
    }

    public void onMenuAboutClick() {
        RouteEvent event = new RouteEvent.Builder().url(RouterConfig.Route.ABOUT).build();
        BusManager.postMain(event);
    }

    public void onMenuSettingsClick() {
        RouteEvent event = new RouteEvent.Builder().url(RouterConfig.Route.SETTINGS).build();
        BusManager.postMain(event);
    }

    public void onMenuFeedbackClick() {
        RouteEvent event = new RouteEvent.Builder().url(RouterConfig.Route.FEEDBACK).build();
        BusManager.postMain(event);
    }

    public void onMenuMyFavoriteClick() {
        RouteEvent event = new RouteEvent.Builder()
                .url(RouterConfig.Route.JOKE_FAVORITED)
                .router(RouterManager.getLoginedRouter())
                .build();
        BusManager.postMain(event);
    }

    public void onMenuNotificationClick() {
        RouteEvent event = new RouteEvent.Builder()
                .url(RouterConfig.Route.NOTIFICATION)
                .router(RouterManager.getLoginedRouter())
                .build();
        BusManager.postMain(event);
    }

    public void onAvatarClick() {
        AccountManager accountManager = AccountManager.getInstance();
        // A logged-in user goes to the profile route with name and photo as extras. Otherwise the
        // avatar is locked through onLogin until a LoginApi result unlocks it.
        if (accountManager.isLoginSuccess()) {
            String username = accountManager.getUsername();
            String userPhoto = accountManager.getUserPhoto();
            RouteEvent event = new RouteEvent.Builder()
                    .router(RouterManager.getLoginedRouter())
                    .url(RouterConfig.Route.USER_PROFILE)
                    .put("com.m4399.biule.extra.USERNAME", username)
                    .put("com.m4399.biule.extra.USER_AVATAR", userPhoto)
                    .build();
            BusManager.postMain(event);
        } else {
            getView().onLogin();
            login();
        }
    }

    /**
     * Bus handler for a finished LoginApi. On success it stores the flag and the returned user in
     * AccountManager. On failure it only clears the flag. Either way the avatar state in the view
     * is updated.
     */
    public void onEventMainThread(LoginApi api) {
        AccountManager accountManager = AccountManager.getInstance();
        if (api.isOk()) {
            UserModel user = api.getUser();
            accountManager.setLoginSuccess(true);
            accountManager.setUser(user);

            getView().onLoginSuccess();
        } else {
            accountManager.setLoginSuccess(false);
            getView().onLoginFailure();
        }
    }

    public void onEventMainThread(UserUpdatedEvent event) {
        SidebarViewInterface viewInterface = getView();
        // The event can arrive after the view has detached, so the null check skips the refresh.
        if (viewInterface != null) {
            UserModel user = AccountManager.getInstance().getUser();
            viewInterface.onShowUser(user);
        }
    }

    /**
     * Set only by a user-requested check and cleared when any result comes back, including unknown
     * status codes.
     */
    private boolean mVersionChecking;
    private boolean mForceUpdate;
    /**
     * Cached update from a background check, so a later click can show the dialog without another
     * request.
     */
    private UpdateResponse mUpdate;

    public void checkUpdate() {
        // Marks the check as a background one, so an update found here only sets the tip and fills
        // mUpdate.
        mForceUpdate = false;

        Context context = Biule.getContext();

        // Turning off the automatic popup leaves every dialog decision to onUpdateReturned.
        // Removing the Wi-Fi limit lets the check run on any network.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateListener(this);
        UmengUpdateAgent.update(context);
    }

    /**
     * 检测新版本
     */
    public void onMenuVersionClick() {
        // Set before any branch, so a result from an already running background check is also
        // treated as user-requested.
        mForceUpdate = true;

        Context context = Biule.getContext();

        // A cached response opens the dialog at once with no new request. Otherwise a forced check
        // starts, unless a user check is already running.
        if (mUpdate != null) {
            UmengUpdateAgent.showUpdateDialog(context, mUpdate);
        } else if (!mVersionChecking) {
            mVersionChecking = true;
            getView().onToast(R.string.new_version_checking);

            UmengUpdateAgent.forceUpdate(context);
        }
    }

    /**
     * 如果非主动请求检查版本信息，则仅通知有新版本，不进行后续更新操作
     *
     * @see com.m4399.biule.module.app.main.sidebar.SidebarFragment#onNewVersion()
     */
    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        // Tracing both modes for status 0: a user-requested check shows the dialog and clears the
        // cache, while a background check shows the tip and caches the response. Statuses 1 to 3
        // only toast, and only for user-requested checks.
        switch (updateStatus) {
            case 0:  // has update
                if (mForceUpdate) {
                    UmengUpdateAgent.showUpdateDialog(Biule.getContext(), updateResponse);
                    mUpdate = null;
                } else {
                    getView().onNewVersion();
                    mUpdate = updateResponse;
                }
                break;
            case 1: // has no update
                if (mForceUpdate)
                    getView().onToast(R.string.new_version_unchecked);
                break;
            case 2: // none wifi
            case 3: // time out
                if (mForceUpdate)
                    getView().onToast(R.string.new_version_checking_timeout);
                break;
            default:
                break;
        }

        mVersionChecking = false;
    }

    public void onEvent(NoticeSummary notification) {
        // Sends the total count to the view, which hides the badge at zero and caps the text at
        // "99+".
        getView().onShowNotificationCount(notification.getTotalCount());
    }
}
