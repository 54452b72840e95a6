/*
 * Binds the sign-in card. It shows the total and consecutive day counts, and the sign-in button
 * stays visible and enabled until today is signed. A tap passes through the login door, then
 * updates the card at once and posts the SignInManager event on the main bus; the bound SignInInfo
 * itself is not changed here.
 */
package com.m4399.biule.module.user.signin;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.OnAllowListener;

public class SignInViewHolder extends BaseViewHolder<SignInInfo> implements View.OnClickListener {
    private FrameLayout mSignIn;
    private TextView mTotalCount;
    private TextView mComboCount;

    public SignInViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mSignIn = findView(R.id.signin);
        mTotalCount = findView(R.id.total);
        mComboCount = findView(R.id.combo);
    }

    @Override
    public void onInitView() {
        mSignIn.setOnClickListener(ThrottledClickListener.create(this));
    }

    @Override
    public void onBind(SignInInfo info) {
        boolean signedToday = info.isSignedToday();
        // Uses INVISIBLE rather than GONE, so the frame keeps its layout size after sign-in.
        mSignIn.getChildAt(0).setVisibility(!signedToday ? View.VISIBLE : View.INVISIBLE);
        mSignIn.setEnabled(!signedToday);

        onBindTotalCount(info.getTotalCount());
        onBindComboCount(info.getComboCount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signin:
                // onSignInClick runs only from onAllow, that is, only after the login door allows
                // it.
                Doorbell.create(SchemeRouter.LOGIN_DOOR)
                        .ring(new OnAllowListener() {
                            @Override
                            public void onAllow() {
                                onSignInClick();
                            }
                        });
                break;
        }
    }

    private void onSignInClick() {
        UmengAnalytics.onEvent("action_user_signin_signin");

        // Update view immediately.
        mSignIn.getChildAt(0).setVisibility(View.INVISIBLE);
        mSignIn.setEnabled(false);
        SignInInfo info = getItem();
        int totalCount = info.getTotalCount();
        int comboCount = info.getComboCount();
        // Shows the counts one higher without changing the bound item. For example, a total of 10
        // and a combo of 3 display as 11 and 4, and a later onBind shows whatever the item holds.
        onBindTotalCount(totalCount + 1);
        onBindComboCount(comboCount + 1);

        Buses.postToMainBus(SignInManager.getInstance());
    }

    public void onBindComboCount(int comboCount) {
        String comboText = comboCount + "";
        String comboContent = Biule.getStringResource(R.string.day_count_template, comboText);
        SpannableString spannableString = new SpannableString(comboContent);
        // The span covers the first comboText.length() characters, so 12 gives characters 0 to 2.
        // The number is enlarged only when the template puts it first.
        spannableString.setSpan(new RelativeSizeSpan(2f), 0, comboText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mComboCount.setText(spannableString);
    }

    public void onBindTotalCount(int totalCount) {
        String totalText = totalCount + "";
        String totalContent = Biule.getStringResource(R.string.day_count_template, totalText);
        SpannableString spannableString = new SpannableString(totalContent);
        // Applies the same sizing as the combo count to the total.
        spannableString.setSpan(new RelativeSizeSpan(2f), 0, totalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotalCount.setText(spannableString);
    }
}
