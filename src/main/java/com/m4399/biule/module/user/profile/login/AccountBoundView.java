/*
 * Row view for one linked sign-in account, made of a label with a left icon and a status text.
 * onFindView binds the two text views. setAccount and the status methods then write to them, so
 * the views must be found before any of those methods is called.
 */
package com.m4399.biule.module.user.profile.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseRelativeLayout;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.ViewUtils;

public class AccountBoundView extends BaseRelativeLayout {
    private TextView mAccount;
    private TextView mStatus;

    public AccountBoundView(Context context) {
        super(context);
    }

    public AccountBoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountBoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFindView() {
        mAccount = (TextView) findView(R.id.account);
        mStatus = (TextView) findView(R.id.status);
    }

    /**
     * Set name of the account and icon.
     *
     * @param name The resource of name
     * @param icon The resource of icon
     */
    public void setAccount(int name, int icon) {
        mAccount.setText(name);
        ViewUtils.setLeftDrawable(mAccount, icon);
    }

    /**
     * Show bound status with the account name.
     */
    public void showBoundStatus(String accountName) {
        mStatus.setText(accountName);
        // Bound text uses the primary color and unbound text the font color, so the two states
        // differ by color as well as by wording.
        mStatus.setTextColor(Biule.getColorResource(R.color.primary));
    }

    /**
     * Show unbound status.
     */
    public void showUnboundStatus() {
        // Replaces any account name shown before with the fixed unbound string.
        mStatus.setText(R.string.unbound);
        mStatus.setTextColor(Biule.getColorResource(R.color.font));
    }
}
