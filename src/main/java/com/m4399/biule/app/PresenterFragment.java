/*
 * Base fragment that hands its lifecycle to a PresenterDelegate. The delegate attaches a
 * presenter, binds this fragment as the presenter's view and passes on the fragment's callbacks.
 * onCreate attaches it with the presenter class. onViewCreated binds the view, then calls onAttach
 * or onReattach depending on whether the presenter was restored. onDestroyView and onDestroy hand
 * the fragment back to the delegate. The tab page callbacks are final and go straight to the
 * presenter. The fragment also implements the view's toast and progress-dialog methods.
 */
package com.m4399.biule.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.m4399.biule.module.base.task.DoingFragment;

public abstract class PresenterFragment<V extends ViewInterface, P extends BasePagePresenter<V>> extends BaseFragment
        implements ViewInterface {
    /**
     * Optional. When it is null, getPresenterClass derives the presenter class from this
     * fragment's own class.
     */
    private Class<? extends P> mPresenterClass;
    private PresenterDelegate<V, P> mPresenterDelegate = new PresenterDelegate<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Class<? extends P> presenterClass = getPresenterClass();
        mPresenterDelegate.attach(getActivity(), savedInstanceState, presenterClass, getArguments());
    }

    /**
     * Only takes effect if called before onCreate, since the delegate reads the class only there.
     */
    public void setPresenterClass(Class<? extends P> clazz) {
        mPresenterClass = clazz;
    }

    protected Class<? extends P> getPresenterClass() {
        return mPresenterClass != null ? mPresenterClass : BasePagePresenter.getPresenterClass(getClass());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        P presenter = mPresenterDelegate.getPresenter();
        // Binding runs on every onViewCreated, including when the view is recreated after
        // onDestroyView has handed the fragment back to the delegate.
        mPresenterDelegate.bindView((V) this);

        if (presenter != null) {
            onAttach(presenter, mPresenterDelegate.isRestoredPresenter());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mPresenterDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenterDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenterDelegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current user-visible hint goes along with resume, as setUserVisibleHint also
        // forwards changes to the delegate.
        mPresenterDelegate.onResume(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenterDelegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenterDelegate.onStop();
    }

    @Override
    public void onDestroyView() {
        mPresenterDelegate.onFragmentDetach(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenterDelegate.saveState(outState);
    }

    @Override
    public void onDestroy() {
        mPresenterDelegate.onFragmentDestroy(this);
        super.onDestroy();
    }

    @Override
    public void showShortToast(int resId, Object... arguments) {
        Biule.showShortToast(resId, arguments);
    }

    @Override
    public void showShortToast(String message) {
        Biule.showShortToast(message);
    }

    @Override
    public void showDoingDialog(int messageId, String dumpId) {
        // Dropped once the fragment's state is saved. dumpId is the tag that dismissDoingDialog
        // later looks up.
        if (isStateSaved()) {
            return;
        }

        show(DoingFragment.newInstance(messageId), dumpId);
    }

    @Override
    public void showDoingDialog(String message, String dumpId) {
        if (isStateSaved()) {
            return;
        }

        show(DoingFragment.newInstance(message), dumpId);
    }

    @Override
    public void dismissDoingDialog(String dumpId) {
        // Looks up the fragment by the tag given to showDoingDialog and ignores a missing tag or a
        // fragment that is not a dialog. dismissAllowingStateLoss works even after state is saved.
        Fragment fragment = (Fragment) getFragmentByTag(dumpId);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    @OverrideForbidden
    public final void onPageSelected() {
        // The presenter can be null, for example before the delegate has attached one, and then
        // the page callback is dropped.
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onPageSelected();
        }
    }

    @Override
    @OverrideForbidden
    public final void onPageUnselected() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onPageUnselected();
        }
    }

    @Override
    @OverrideForbidden
    public final void onPageReselected() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onPageReselected();
        }
    }

    public P getPresenter() {
        return mPresenterDelegate.getPresenter();
    }

    /**
     * @param restoredPresenter Is this presenter restored by system.
     */
    public void onAttach(P presenter, boolean restoredPresenter) {
        if (restoredPresenter) {
            onReattach(presenter);
        } else {
            onAttach(presenter);
        }
    }

    public void onAttach(P presenter) {
    }

    public void onReattach(P presenter) {
    }

    public boolean isReattach() {
        return mPresenterDelegate.isRestoredPresenter();
    }
}
