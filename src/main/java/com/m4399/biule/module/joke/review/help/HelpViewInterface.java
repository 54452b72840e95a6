/*
 * Callbacks that HelpPresenter makes on the help screen: button text and state, the sign-in days
 * line, the member count, and the signal that review has started.
 */
package com.m4399.biule.module.joke.review.help;

import android.support.annotation.StringRes;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.joke.review.ReviewEntry;

public interface HelpViewInterface extends ContentViewInterface<ReviewEntry> {
    void onButtonEnable(boolean enable);

    void onButtonText(@StringRes int string);

    void onSetDays(int days, boolean visible);

    void onSuccessed();

    void onshowMemeber(int number);
}
