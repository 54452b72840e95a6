/*
 * Lets the user pick a gender from three text rows and broadcasts the choice. newInstance stores
 * the current gender as an argument. onFindView binds the three rows, then onInitView attaches
 * click handling and marks the row matching that argument with a checked radio icon. A click maps
 * the row id to a Gender constant, posts a GenderEvent to the main bus and dismisses the fragment.
 */
package com.m4399.biule.module.base.gender;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.event.Buses;

public class GenderFragment extends BaseFragment implements View.OnClickListener {
    private TextView mMale, mFemale, mUnknow;

    @Override
    public String getName() {
        return "page.gender";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_gender;
    }

    @Override
    public void onFindView() {
        mMale = findView(R.id.male);
        mFemale = findView(R.id.female);
        mUnknow = findView(R.id.unknown);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mMale.setOnClickListener(wrap(this));
        mFemale.setOnClickListener(wrap(this));
        mUnknow.setOnClickListener(wrap(this));

        // A missing argument falls back to UNKNOWN, and any value other than MALE or FEMALE, for
        // example 7, checks the unknown row.
        switch (getArgument("com.m4399.biule.extra.GENDER", Integer.valueOf(Gender.UNKNOWN)).intValue()) {
            case Gender.MALE:
                mMale.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_icon_radio_checked, 0);
                break;
            case Gender.FEMALE:
                mFemale.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_icon_radio_checked, 0);
                break;
            default:
                mUnknow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_icon_radio_checked, 0);
                break;
        }
    }

    @Override
    protected boolean requireWindowInset() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Starts as UNKNOWN, so the unknown row, or any id not matched below, posts UNKNOWN.
        int gender = Gender.UNKNOWN;
        switch (v.getId()) {
            case R.id.male:
                gender = Gender.MALE;
                break;
            case R.id.female:
                gender = Gender.FEMALE;
                break;
        }
        Buses.postToMainBus(new GenderEvent(gender));
        dismiss();
    }

    public static GenderFragment newInstance(int gender) {
        GenderFragment fragment = new GenderFragment();
        fragment.setArgument("com.m4399.biule.extra.GENDER", gender);

        return fragment;
    }
}
