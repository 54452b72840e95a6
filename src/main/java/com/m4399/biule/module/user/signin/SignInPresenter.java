/*
 * Drives a reloadable list whose first row is the user's sign-in summary, followed by paged items
 * from SignInListRequest. Paging runs through loadPage and SignInInfoSubscriber. On the first page
 * the subscriber syncs the summary through UserManager and puts it ahead of the items; later pages
 * are passed on as parsed. The onEvent handlers send the sign-in request, redraw row 0, drop
 * deleted jokes, or save the remind setting and reschedule the reminder. Each redraw targets row
 * 0, so that row is taken to hold the summary.
 */
package com.m4399.biule.module.user.signin;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.joke.delete.JokeDeletedEvent;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;

import java.util.ArrayList;
import java.util.List;

public class SignInPresenter extends RecyclerListPresenter<SignInViewInterface> {
    public SignInPresenter() {
        setReloadable(true);
    }

    @Override
    protected void loadData() {
        getAdapter()
                .notifyItemChanged(0);
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.requestWithAuth(new SignInListRequest(page), true)
                .subscribe(new SignInInfoSubscriber());
    }

    /**
     * Receiving a SignInManager as an event sends the authenticated sign-in request, and
     * SignInActionSubscriber handles its outcome.
     */
    public void onEvent(SignInManager manager) {
        ApiManager.requestWithAuth(new SignInRequest(), true)
                .subscribe(new SignInActionSubscriber());
    }

    public void onEvent(SignInUpdateEvent event) {
        getAdapter()
                .notifyItemChanged(0);
    }

    public void onEvent(JokeDeletedEvent event) {
        // Rows for deleted jokes are removed through the shared JokeDeletedEvent helper.
        JokeDeletedEvent.removeItem(this, event);
    }

    public void showRemind() {
        showFragment(new RemindFragment(), "fragment_user_signin_remind");
    }

    public void onEvent(SignInRemindEvent event) {
        boolean enabled = event.getEnabled();
        // The flag is saved first. The reminder is rescheduled when disabling, or when enabling
        // with none already scheduled, so enabling twice does not schedule a second reminder.
        PreferenceHelper.getInstance().putBoolean("user.signin.remind", enabled);
        if (!enabled || !UserManager.isSigninRemindScheduled()) {
            UserManager.scheduleNextSigninRemind(enabled);
        }
    }

    /**
     * On success it shows a toast and syncs the returned info. On failure it still syncs when the
     * server reports the user already signed in, then continues with the default failure handling.
     */
    private class SignInActionSubscriber extends ApiSubscriber {
        public SignInActionSubscriber() {
            super(true);
        }

        @Override
        public void onSuccessFirst(BaseApi api) {
            onSignInSuccess((SignInRequest) api);
        }

        @Override
        public void onFailureFirst(BaseApi api) {
            onSignInComplete((SignInRequest) api);
        }

        public void onSignInSuccess(SignInRequest api) {
            Biule.showLongToast(R.string.signin_success);
            UserManager.syncSignInInfo(api.getInfo());
        }

        public void onSignInComplete(SignInRequest api) {
            if (api.isAlreadySignedIn()) {
                UserManager.syncSignInInfo(api.getInfo());
            }
            // The already-signed-in case still counts as a failure for the base handler; only the
            // stored info is refreshed before it.
            super.onFailureFirst(api);
        }

        @Override
        public void onFailureMessage(String message) {
            // The failure message is not displayed here; row 0 is redrawn instead.
            getView().notifyItemChanged(0);
        }
    }

    private class SignInInfoSubscriber extends ApiSubscriber {
        @Override
        public void onSuccessFirst(BaseApi api) {
            onInfoLoaded((SignInListRequest) api);
        }

        @Override
        public void showFailure(BaseApi api, String message, boolean requestSucceed) {
            onInfoError((SignInListRequest) api, message, requestSucceed);
        }

        public void onInfoLoaded(SignInListRequest api) {
            // Pages after the first are handed on as parsed; only the first page gets the summary
            // row.
            if(!api.isFirstPage()) {
                SignInPresenter.this.handleResponse(api);
                return;
            }

            // The model returned by the sync becomes row 0. For example, a first page with 10
            // items yields 11 rows.
            SignInInfo model = UserManager.syncSignInInfo(api.getSignInInfo());
            List<AdapterItem> items = new ArrayList<>();
            items.add(model);
            items.addAll(api.getItems());
            SignInPresenter.this.handleResponse(api, items);
        }

        public void onInfoError(SignInListRequest api, String message, boolean requestSucceed) {
            // Errors reach the same response handler with no item list; message and requestSucceed
            // are not used.
            SignInPresenter.this.handleResponse(api);
        }
    }
}
