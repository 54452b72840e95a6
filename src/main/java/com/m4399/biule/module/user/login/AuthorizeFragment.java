/*
 * Shows a saving-info progress view while AuthorizePresenter submits the view model to the server.
 * On success it posts AuthorizeSuccessEvent, which AlertLoginPresenter handles by dismissing, and
 * then a ContentEvent on the secondary bus.
 */
package com.m4399.biule.module.user.login;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.content.ContentEvent;
import com.m4399.biule.module.base.task.SimpleTaskFragment;

/**
 * 正在保存信息视图
 */
public class AuthorizeFragment
        extends SimpleTaskFragment<AuthorizeViewInterface, AuthorizePresenter, AuthorizeViewModel, Void>
        implements AuthorizeViewInterface {

    private AuthorizeViewModel mViewModel;

    @Override
    protected int getWhatResource() {
        return R.string.info_saving;
    }

    @Override
    public void onAttach(AuthorizePresenter presenter) {
        // The model is handed over when the presenter attaches, so submission starts as soon as
        // the fragment is bound.
        presenter.execute(mViewModel);
    }

    @Override
    public void onTaskSuccess() {
        Buses.postToSecondaryBus(new AuthorizeSuccessEvent());
        Buses.postToSecondaryBus(new ContentEvent());
    }

    public static AuthorizeFragment newInstance(AuthorizeViewModel viewModel) {
        AuthorizeFragment fragment = new AuthorizeFragment();
        // The model is set directly on the field, not through arguments, so an instance created
        // without newInstance passes null to execute.
        fragment.mViewModel = viewModel;
        return fragment;
    }
}
