/*
 * Drives the linked-accounts screen. The constructor copies the primary account type and the
 * current login way from the stored user info into the model, and loadContent fetches the linked
 * list and marks each type bound. A row click goes through onAccountClick, which refuses the
 * primary or current type, asks to confirm an unbind for other bound types, and otherwise starts a
 * bind. bindAccount is reached from the auth listener and from onGameboxLoginResult. Bind and
 * unbind each show a tagged progress dialog and change the model and row only when the server
 * reports success.
 */
package com.m4399.biule.module.user.profile.login;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.user.ShareMediaHelper;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.profile.ProfilePresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.ShareListener;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginWayPresenter extends ContentPresenter<LoginWayContract.View, LoginWayModel> implements LoginWayContract.Presenter {
    private ShareListener shareListener;

    /**
     * Type the user signed up with, from UserInfo.getFrom; onAccountClick never offers to unbind
     * it.
     */
    private int primaryType;
    /**
     * Set by onAccountClick just before the confirm dialog, and read by onUnbindClick when the
     * user confirms.
     */
    private int pendingUnbindType;

    public LoginWayPresenter() {
        primaryType = UserManager.getInstance().getUserInfo().getFrom();
        setData(new LoginWayModel());
        getData().setCurrentType(UserManager.getInstance().getUserInfo().getLoginWay());

        shareListener = new ShareListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                int type = ShareMediaHelper.toType(platform);
                // Uses openid when the auth result has one, else uid, as the open id.
                String openId = data.containsKey("openid") ? data.get("openid") : data.get("uid");
                String nickname = data.get("screen_name");

                bindAccount(new LoginAccount(type, openId, nickname));
            }
        };
    }

    private void bindAccount(final LoginAccount account) {
        getView().showDoingDialog(R.string.doing, "fragment_user_profile_login_bind");

        AddAuthorizedRequest request;
        // Game box accounts send their account name as the refresh token and no nickname; the
        // others send their type, open id and display name.
        if (account.getType() == 2) {
            request = AddAuthorizedRequest.forThirdParty(account.getOpenId(), account.getAccountName());
        } else {
            request = new AddAuthorizedRequest(account.getType(), account.getOpenId(), account.getDisplayName());
        }

        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber<AddAuthorizedRequest>(true) {
            @Override
            public void onFinish(AddAuthorizedRequest result) {
                if (result.isSuccess()) {
                    // Row and model change only on success, but the progress dialog is dismissed
                    // either way.
                    updateBoundView(account.getType(), true, account.getDisplayName());
                    getData().addAccount(account);
                    getView().showShortToast(R.string.bind_done);
                }

                getView().dismissDoingDialog("fragment_user_profile_login_bind");
            }
        });
    }

    @Override
    protected void loadContent() {
        ApiManager.request(new AuthorizedListRequest()).subscribe(new ApiSubscriber() {
            @Override
            public void onFinish(BaseApi result) {
                // onFinish hands the response to the base onResponse, while onSuccess fills the
                // screen through onLoaded.
                onResponseReceived((AuthorizedListRequest) result);
            }

            @Override
            public void onSuccess(BaseApi result) {
                onLoaded((AuthorizedListRequest) result);
            }

            public void onResponseReceived(AuthorizedListRequest result) {
                LoginWayPresenter.this.onResponse(result);
            }

            public void onLoaded(AuthorizedListRequest request) {
                ProfilePresenter.showLoginWay(getView());
                // The primary type is shown bound with an empty name, which the fragment displays
                // as the primary account label.
                updateBoundView(primaryType, true, "");

                getData().setAccounts(request.getItems());

                for (LoginAccount a : request.getItems()) {
                    // The primary account is already shown as bound above.
                    if (a.getType() != primaryType) {
                        updateBoundView(a.getType(), true, a.getDisplayName());
                    }
                }
            }
        });
    }

    /**
     * Maps types to rows: 1 to showQqBound, 2 to showGameboxBound, 3 to showWechatBound and 4 to
     * showWeiboBound. Any other type changes nothing.
     */
    private void updateBoundView(int type, boolean bound, String accountName) {
        switch (type) {
            case 1:
                getView().showQqBound(bound, accountName);
                break;
            case 2:
                getView().showGameboxBound(bound, accountName);
                break;
            case 3:
                getView().showWechatBound(bound, accountName);
                break;
            case 4:
                getView().showWeiboBound(bound, accountName);
                break;
        }
    }

    @Override
    public void onQqClick() {
        onAccountClick(1, R.string.qq_account);
    }

    @Override
    public void onWechatClick() {
        onAccountClick(3, R.string.wechat_account);
    }

    @Override
    public void onWeiboClick() {
        onAccountClick(4, R.string.weibo_account);
    }

    @Override
    public void onGameCenterClick() {
        onAccountClick(2, R.string.gamebox_account);
    }

    @Override
    public void onGameboxLoginResult(String data, String accountName) {
        // Game box login gives an open id and an account name but no nickname, so getDisplayName
        // falls back to the open id.
        LoginAccount account = new LoginAccount();
        account.setType(2);
        account.setOpenId(data);
        account.setAccountName(accountName);

        bindAccount(account);
    }

    @Override
    public void onUnbindClick() {
        // Looks up the type recorded by onAccountClick to get the open id the server needs.
        final LoginAccount account = getData().findAccount(pendingUnbindType);
        DeleteAuthorizedRequest request = new DeleteAuthorizedRequest(account.getType(), account.getOpenId());

        getView().showDoingDialog(R.string.doing, "fragment_user_profile_login_unbind");
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber<DeleteAuthorizedRequest>(true) {
            @Override
            public void onFinish(DeleteAuthorizedRequest result) {
                if (result.isSuccess()) {
                    // Clearing the model flag lets a later click on this row start a bind instead
                    // of an unbind.
                    getData().removeAccount(account);
                    updateBoundView(account.getType(), false, "");
                    getView().showShortToast(R.string.unbind_done);
                }

                getView().dismissDoingDialog("fragment_user_profile_login_unbind");
            }
        });
    }

    /**
     * Checks run in order: primary type, then current login type, then bound. A type that is both
     * primary and current therefore gets the primary message. An unbound type starts a bind, after
     * logging an analytics event with the type name.
     */
    private void onAccountClick(int type, int name) {
        if (type == primaryType) {
            getView().showCannotUnbindPrimaryAccount();
        } else if (getData().isCurrent(type)) {
            getView().showCannotUnbindCurrentAccount(name);
        } else if (getData().isBound(type)) {
            pendingUnbindType = type;
            getView().showUnbindConfirmDialog(name);
        } else {
            UmengAnalytics.onEventParameter("action_user_profile_login_bind_account", "type", ShareMediaHelper.getTypeName(type));
            // Type 2 goes through the router's game box login. The other types use third-party
            // auth with shareListener, whose onComplete binds the account.
            if (type == 2) {
                getRouter().authLoginGamebox();
            } else {
                getRouter().authLogin(ShareMediaHelper.toShareMedia(type), shareListener);
            }
        }
    }

}
