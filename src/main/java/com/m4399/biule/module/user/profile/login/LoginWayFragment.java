/*
 * Screen listing the four linkable sign-in accounts, each in an AccountBoundView row. A click on a
 * row goes to LoginWayPresenter, which decides whether to refuse, confirm an unbind or start a
 * bind. The presenter then calls back the show methods to update a row's status or open a dialog.
 * Activity results are passed on to a GameboxLoginHandler created in onInitView, so game box login
 * replies can reach the presenter.
 */
package com.m4399.biule.module.user.profile.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.user.gamebox.GameboxLoginHandler;

/**
 * Bound accounts.
 */
public class LoginWayFragment extends ContentFragment<LoginWayContract.View, LoginWayPresenter, LoginWayModel> implements View.OnClickListener, LoginWayContract.View {
    private TextView mLoginWay;
    private AccountBoundView mGamebox;
    private AccountBoundView mQq;
    private AccountBoundView mWechat;
    private AccountBoundView mWeibo;

    /**
     * Created in onInitView from the presenter, and given every activity result in
     * onActivityResult.
     */
    private GameboxLoginHandler mGameboxLoginHandler;

    public LoginWayFragment() {
        initName("page.user.profile.login");

        initTitleResource(R.string.login_way);
        initLayoutId(R.layout.app_fragment_user_profile_login);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mLoginWay = (TextView) findView(R.id.login);
        mGamebox = (AccountBoundView) findView(R.id.gamecenter);
        mQq = (AccountBoundView) findView(R.id.qq);
        mWechat = (AccountBoundView) findView(R.id.wechat);
        mWeibo = (AccountBoundView) findView(R.id.weibo);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // Each row is labeled and given its icon once here; only the status text changes later.
        mGamebox.setAccount(R.string.gamebox_account, R.drawable.app_icon_gamecenter_20dp);
        mQq.setAccount(R.string.qq_account, R.drawable.app_icon_qq_20dp);
        mWechat.setAccount(R.string.wechat_account, R.drawable.app_icon_wechat_20dp);
        mWeibo.setAccount(R.string.weibo_account, R.drawable.app_icon_weibo_20dp);

        // All four rows share this fragment as listener, and onClick tells them apart by view id.
        mGamebox.setOnClickListener(wrap(this));
        mQq.setOnClickListener(wrap(this));
        mWechat.setOnClickListener(wrap(this));
        mWeibo.setOnClickListener(wrap(this));

        mGameboxLoginHandler = new GameboxLoginHandler(getPresenter());
    }

    /**
     * Shared by the four show methods. Unbound shows the fixed unbound text. Bound shows the name,
     * or the primary account string when the name is null or empty, as happens for the primary
     * type, which the presenter passes with an empty name.
     */
    private void toggleAccountBound(AccountBoundView view, boolean bound, String accountName) {
        if (!bound) {
            view.showUnboundStatus();
        } else {
            view.showBoundStatus(TextUtils.isEmpty(accountName) ? getString(R.string.primary_account) : accountName);
        }
    }

    @Override
    public void showQqBound(boolean bound, String accountName) {
        toggleAccountBound(mQq, bound, accountName);
    }

    @Override
    public void showGameboxBound(boolean bound, String accountName) {
        toggleAccountBound(mGamebox, bound, accountName);
    }

    @Override
    public void showWechatBound(boolean bound, String accountName) {
        toggleAccountBound(mWechat, bound, accountName);
    }

    @Override
    public void showWeiboBound(boolean bound, String accountName) {
        toggleAccountBound(mWeibo, bound, accountName);
    }

    @Override
    public void setLoginWay(int wayRes) {
        mLoginWay.setText(wayRes);
    }

    @Override
    public void showCannotUnbindCurrentAccount(int accountNameRes) {
        // The account name is formatted into the message, and the dialog offers only an
        // acknowledge button.
        String message = Biule.getStringResource(R.string.cannot_unbind_current_account, getString(accountNameRes));
        Biule.newAlertDialogBuilder(getContext())
                .setMessage(message)
                .setPositiveButton(R.string.i_know, null)
                .show();
    }

    @Override
    public void showUnbindConfirmDialog(int accountNameRes) {
        String accountName = getString(accountNameRes);
        // The same name fills two placeholders in the message.
        String message = Biule.getStringResource(R.string.unbind_account_confirm_message, accountName, accountName);
        Biule.newAlertDialogBuilder(getContext())
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.unbind, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter unbinds the type it recorded when it decided to show this
                        // dialog, not a value passed from here.
                        getPresenter().onUnbindClick();
                    }
                })
                .show();
    }

    @Override
    public void showCannotUnbindPrimaryAccount() {
        Biule.newAlertDialogBuilder(getContext())
                .setMessage(R.string.cannot_unbind_primary_account)
                .setPositiveButton(R.string.i_know, null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the game box handler gets every result, whatever the request
        // code.
        mGameboxLoginHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(android.view.View v) {
        // Ids not listed are ignored. Each listed row leads to onAccountClick in the presenter
        // with that row's type.
        switch (v.getId()) {
            case R.id.gamecenter:
                getPresenter().onGameCenterClick();
                break;
            case R.id.qq:
                getPresenter().onQqClick();
                break;
            case R.id.wechat:
                getPresenter().onWechatClick();
                break;
            case R.id.weibo:
                getPresenter().onWeiboClick();
                break;
        }
    }
}
