/*
 * Sign-in page. It is a recycler list whose rows are drawn by a joke delegate and a sign-in item
 * delegate, plus a remind button whose clicks are handled through the presenter.
 */
package com.m4399.biule.module.user.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.joke.JokeViewDelegate;

public class SignInFragment extends RecyclerFragment<SignInViewInterface, SignInPresenter> implements View.OnClickListener, SignInViewInterface {
    private TextView mRemind;

    public SignInFragment() {
        initName("page.user.sigin");
        initLayoutId(R.layout.app_fragment_user_signin);
        initTitleResource(R.string.signin);
    }

    @Override
    public void onFindView() {
        // The super calls run first so the base recycler fragment finds and sets up its own views
        // before this fragment adds the remind button.
        super.onFindView();
        mRemind = findView(R.id.remind);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mRemind.setOnClickListener(wrap(this));
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 21));
        registerViewDelegate(new SignInItemDelegate(R.id.signin));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remind:
                // Tapping remind asks the presenter to show the remind dialog.
                getPresenter().showRemind();
                break;
        }
    }
}
