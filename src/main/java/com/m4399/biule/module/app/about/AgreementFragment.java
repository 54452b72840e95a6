/*
 * Displays the user agreement text: AgreementPresenter loads it and calls onLoaded, which puts the
 * plain string into the content TextView found in onFindView.
 */
package com.m4399.biule.module.app.about;

import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentFragment;

public class AgreementFragment extends ContentFragment<AgreementViewInterface, AgreementPresenter, String>
        implements AgreementViewInterface {
    private TextView mContent;

    @Override
    public String getName() {
        return "page.about.agreement";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_about_agreement;
    }

    @Override
    public int getTitleResource() {
        return R.string.user_agreement;
    }

    @Override
    public void onFindView() {
        mContent = findView(R.id.content);
    }

    @Override
    public void onLoaded(String agreement) {
        // Needs mContent from onFindView; the presenter calls this right after onLoadSuccess.
        mContent.setText(agreement);
    }
}
