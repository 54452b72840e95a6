/*
 * Presenter for the explore pager; it adds nothing to the base pager presenter.
 */
package com.m4399.biule.module.app.main.explore;

import com.m4399.biule.module.base.pager.PagerPresenter;

public class ExplorePresenter extends PagerPresenter<ExploreContract.View, Void> {

}
