/*
 * Shows the user's redemption code, together with buttons to copy it and to open the app that
 * redeems it, as driven by ZCoinPresenter through three view callbacks. The buttons and
 * pull-to-refresh begin disabled. A successful code enables the buttons and turns refresh off. A
 * failure hides the code, shows the error and enables pull-to-refresh, and pulling calls the
 * presenter's queryCode again.
 */
package com.m4399.biule.module.app.activity.zcoin;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;

public class ZCoinFragment extends PresenterFragment<ZCoinViewInterface, ZCoinPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ZCoinViewInterface {
    private TextView mCode;
    private TextView mError;
    private TextView mCopy;
    private TextView mGain;
    private ImageView mIcon;
    private TextView mGainTip;
    private SwipeRefreshLayout mRefresh;

    @Override
    public String getName() {
        return "page.activity.zcoin";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_activity_zcoin;
    }

    @Override
    public int getTitleResource() {
        return R.string.zcoin_code;
    }

    @Override
    public void onFindView() {
        mCode = findView(R.id.code);
        mError = findView(R.id.error);
        mCopy = findView(R.id.copy);
        mGain = findView(R.id.gain);
        mIcon = findView(R.id.icon);
        mGainTip = findView(R.id.tip);
        mRefresh = findView(R.id.refresh_layout);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mCopy.setOnClickListener(wrap(this));
        mGain.setOnClickListener(wrap(this));
        mIcon.setOnClickListener(wrap(this));

        // Stays disabled until onCodeSuccess, so copy and launch can't run before the presenter
        // holds a code.
        mCopy.setEnabled(false);
        mGain.setEnabled(false);
        mIcon.setEnabled(false);

        mRefresh.setColorSchemeResources(R.color.primary);
        mRefresh.setOnRefreshListener(this);
        // Pull-to-refresh is turned on only by onCodeFailure, so a retry is offered only after a
        // failed fetch.
        mRefresh.setEnabled(false);

        // The tip string holds HTML markup and is shown as styled text, not raw tags.
        mGainTip.setText(Html.fromHtml(getString(R.string.zcoin_gain_tip)));
    }

    @Override
    public void onQueryStart() {
        mCode.setText(R.string.zcoin_code_quering);
        mCode.setVisibility(View.VISIBLE);
        mError.setVisibility(View.GONE);
    }

    @Override
    public void onCodeSuccess(String code) {
        mError.setVisibility(View.GONE);
        // Stops the spinner in case this success came from a pull-to-refresh retry.
        mRefresh.setRefreshing(false);
        mRefresh.setEnabled(false);
        mCopy.setEnabled(true);
        mGain.setEnabled(true);
        mIcon.setEnabled(true);
        // a previous failure hid the copy button
        mCopy.setVisibility(View.VISIBLE);

        mCode.setText(code);
    }

    @Override
    public void onCodeFailure(String message) {
        mRefresh.setEnabled(true);
        mRefresh.setRefreshing(false);

        mError.setText(message);
        mError.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the code and copy views' space, so the layout doesn't
        // shift between states.
        mCode.setVisibility(View.INVISIBLE);
        mCopy.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy:
                getPresenter().copyCode();
                break;
            case R.id.gain:
                getPresenter().gainCoin();
                break;
            case R.id.icon:
                getPresenter().gainCoinFromIcon();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().queryCode();
    }
}
