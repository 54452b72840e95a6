package com.m4399.biule.module.app.activity.zcoin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.Clipboard;

/**
 * Loads the redemption code for ZCoinFragment: from saved preferences when one is stored,
 * otherwise from ZCoinCodeRequest. The code is kept in zcoinCode for copying. A code fetched from
 * the server is written back to preferences, so later visits skip the network. Both launch buttons
 * record an analytics event and then either open the redeeming app or show the install dialog.
 */
public class ZCoinPresenter extends BasePagePresenter<ZCoinViewInterface> {
    private String zcoinCode;

    @Override
    public void attachView(ZCoinViewInterface view, boolean isNew) {
        queryCode();
    }

    public void queryCode() {
        getView().onQueryStart();

        zcoinCode = PreferenceHelper.getInstance().getString("activity.zcoin.code");

        // A null or empty stored value counts as missing. So if an empty code was saved earlier,
        // it still leads to a new request.
        if (!TextUtils.isEmpty(zcoinCode)) {
            getView().onCodeSuccess(zcoinCode);
        } else {
            requestCode();
        }
    }

    public void requestCode() {
        ApiManager.requestWithAuth(new ZCoinCodeRequest(), true).subscribe(new ApiSubscriber() {
            @Override
            public void onSuccessFirst(BaseApi api) {
                // The cast holds because this subscriber only ever handles the ZCoinCodeRequest
                // created just above.
                onFinish((ZCoinCodeRequest) api);
            }

            public void onFinish(ZCoinCodeRequest request) {
                zcoinCode = request.getZCoinCode();
                // The code is saved whatever it is, so a null or empty one is stored too;
                // queryCode then treats that as missing next time.
                PreferenceHelper.getInstance().putString("activity.zcoin.code", zcoinCode);
                getView().onCodeSuccess(zcoinCode);
            }

            @Override
            public void onFailureMessage(String message) {
                // An empty or null server message is replaced by the built-in failure tip, so the
                // error view never shows blank.
                message = TextUtils.isEmpty(message) ? Biule.getStringResource(R.string.zcoin_code_failure_tip) : message;
                getView().onCodeFailure(message);
            }
        });
    }

    public void copyCode() {
        UmengAnalytics.onEvent("action_activity_zcoin_code_copy");

        // Reached only from the copy button, which is enabled after onCodeSuccess, so zcoinCode
        // has been set by then.
        Clipboard.copyText("1zhe_zcoin_code", zcoinCode);
        Biule.showShortToast(R.string.zcoin_code_copied);
    }

    public void gainCoin() {
        UmengAnalytics.onEvent("action_activity_zcoin_gain");
        launchYizhe();
    }

    public void gainCoinFromIcon() {
        UmengAnalytics.onEvent("action_activity_zcoin_icon");
        launchYizhe();
    }

    private void launchYizhe() {
        Context context = Biule.getContext();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity, and both cases show the install dialog.
        Intent yizheIntent = context.getPackageManager().getLaunchIntentForPackage("com.yizhe_temai");
        if (yizheIntent == null) {
            // 引导下载
            showFragment(new AlertInstallFragment(), "fragment_activity_zcoin_uninstalled");
        } else {
            context.startActivity(yizheIntent);
        }
    }
}
