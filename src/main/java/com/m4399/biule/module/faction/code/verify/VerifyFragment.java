/*
 * Screen where the user types a faction code. Clicks are routed by view id to the presenter or to
 * other screens. The presenter then calls back startSelection, startHall or startAcquire depending
 * on the server's answer, and the first two call dismiss after starting the next screen.
 */
package com.m4399.biule.module.faction.code.verify;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.module.faction.code.CodeActivity;
import com.m4399.biule.module.faction.code.acquire.AcquireActivity;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.selection.SelectionActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.BitmapLoader;

/**
 * 输入派系码
 */

public class VerifyFragment extends PresenterFragment<VerifyViewInterface, VerifyPresenter> implements View.OnClickListener, VerifyViewInterface {
    private TextView mGain;
    private EditText mInput;
    private TextView mGo;
    private TextView mCode;

    /**
     * Name, title, layout and back icon are all set in the constructor, before the fragment is
     * attached.
     */
    public VerifyFragment() {
        initName("page.faction.code.verify");
        initTitleResource(R.string.open_faction);
        initLayoutId(R.layout.app_fragment_faction_code_verify);
        initNavigationIcon(R.drawable.app_icon_back_white);
    }

    @Override
    public void onFindView() {
        mGain = findView(R.id.gain);
        mInput = findView(R.id.input);
        mGo = findView(R.id.go);
        mCode = findView(R.id.code);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // All three clickable views share this one listener, which is why onClick switches on the
        // view id.
        mGain.setOnClickListener(wrap(this));
        mGo.setOnClickListener(wrap(this));
        mCode.setOnClickListener(wrap(this));
        mInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // The galaxy image is decoded to a bitmap and set as the root view's background at
        // runtime.
        Bitmap bitmap = BitmapLoader.decodeResource(getContext(), R.drawable.app_img_galaxy);
        getView().setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gain:
                getPresenter().startAcquire();
                break;
            case R.id.go:
                // The input is trimmed first, so input of only spaces counts as empty: that case
                // shows a toast and returns without sending any request.
                String code = mInput.getText().toString().trim();
                if (code.isEmpty()) {
                    Biule.showShortToast(R.string.please_input_code);
                    return;
                }
                getPresenter().verifyCode(code);
                break;
            case R.id.code:
                // Logs the code event tagged with the page name before opening CodeActivity,
                // passing R.id.verify along.
                UmengAnalytics.onEventParameter("action_faction_code", "page", "开启派系");
                CodeActivity.start(getStarter(), R.id.verify);
                break;
        }
    }

    /**
     * price is the value the presenter reads from getRecommend(); selection is started before
     * dismiss is called.
     */
    @Override
    public void startSelection(int price) {
        SelectionActivity.start(price, getStarter());
        dismiss();
    }

    @Override
    public void startAcquire() {
        AcquireActivity.start(getStarter());
    }

    @Override
    public void startHall(int factionId) {
        HallActivity.start(factionId, getStarter());
        dismiss();
    }
}
