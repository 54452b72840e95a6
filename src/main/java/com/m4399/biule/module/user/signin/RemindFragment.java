/*
 * Dialog for turning daily sign-in reminders on or off. It marks the current choice from the
 * stored KEY_REMIND preference. On a tap it posts the matching SignInRemindEvent on the main bus
 * and dismisses itself, without writing the preference.
 */
package com.m4399.biule.module.user.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;

public class RemindFragment extends BaseFragment implements View.OnClickListener {
    private TextView mOn;
    private TextView mOff;

    @Override
    public String getName() {
        return "page.user.signin.remind";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_user_signin_remind;
    }

    @Override
    public void onFindView() {
        mOn = findView(R.id.ok);
        mOff = findView(R.id.cancel);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mOn.setOnClickListener(wrap(this));
        mOff.setOnClickListener(wrap(this));

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        // A missing preference counts as on, so the ok option is marked by default.
        boolean remind = preferenceHelper.getBoolean(SignInInfo.KEY_REMIND, true);
        if (remind) {
            mOn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_icon_radio_checked, 0);
        } else {
            mOff.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_icon_radio_checked, 0);
        }
    }

    @Override
    protected boolean requireWindowInset() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Any view other than ok, including cancel, posts DISABLED.
        SignInRemindEvent event = SignInRemindEvent.DISABLED;
        switch (v.getId()) {
            case R.id.ok:
                event = SignInRemindEvent.ENABLED;
                break;
        }
        Buses.postToMainBus(event);
        dismiss();
    }
}
