/*
 * Groups the View and Presenter marker interfaces, so that each presenter is typed to a
 * Contract.View.
 */
package com.m4399.biule.app;

public interface Contract {

    interface View extends ViewInterface {
    }

    interface Presenter<T extends Contract.View> extends PresenterInterface<T> {
    }
}
