/*
 * Presenter for the favorites pager that adds nothing to the PagerPresenter behaviour it inherits.
 */
package com.m4399.biule.module.app.collection;

import com.m4399.biule.module.base.pager.PagerPresenter;

public class CollectionPresenter
        extends PagerPresenter<CollectionContract.View, Void>
        implements CollectionContract.Presenter {
}
