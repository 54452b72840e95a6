/*
 * Shows the about page: a version line built from a string template, and an agreement entry that
 * opens AgreementActivity when clicked. The views are looked up in onFindView and used in
 * onInitView, so the base class must run onFindView first.
 */
package com.m4399.biule.module.app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.app.Biule;

public class AboutFragment extends BaseFragment implements View.OnClickListener {
    private TextView mAgreement;
    private TextView mVersionName;

    @Override
    public String getName() {
        return "page.about";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_about;
    }

    @Override
    public int getTitleResource() {
        return R.string.about_biule;
    }

    @Override
    public void onFindView() {
        mAgreement = findView(R.id.agreement);
        mVersionName = findView(R.id.version_name);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mAgreement.setOnClickListener(this);
        // The template is filled with the two fixed values shown here, in that order.
        String versionTemplate = Biule.getStringResource(R.string.version_template,
                "3.6.0", 80);
        mVersionName.setText(versionTemplate);
    }

    @Override
    public void onClick(View v) {
        // Only the agreement view is registered with this listener, so any other id falls through
        // with no action.
        switch (v.getId()) {
            case R.id.agreement:
                // Show user agreement.
                AgreementActivity.open(getStarter());
                break;
        }
    }
}
