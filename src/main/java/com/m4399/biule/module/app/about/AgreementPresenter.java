/*
 * Loads the user agreement from a raw resource off the main thread and hands it to the view. The
 * stream is read, and its HTML markup reduced to plain text, on the io scheduler. The result is
 * then observed on the main thread. Success calls onLoadSuccess and then onLoaded; an IOException
 * calls onLoadFailure.
 */
package com.m4399.biule.module.app.about;

import android.content.res.Resources;
import android.text.Html;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgreementPresenter extends ContentPresenter<AgreementViewInterface, String> {
    @Override
    protected void loadContent() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                readAgreement(subscriber);
            }

            public void readAgreement(Subscriber<? super String> subscriber) {
                Resources resources = Biule.getContext().getResources();
                InputStream stream = resources.openRawResource(R.raw.app_agreement);
                try {
                    // Html.fromHtml parses the markup and toString keeps only the text, so tags do
                    // not reach the TextView.
                    String agreement = Html.fromHtml(StringUtils.readStream(stream)).toString();
                    subscriber.onNext(agreement);
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Left empty because the source emits only onNext or onError and never signals
                    // completion.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onLoadFailure();
                    }

                    @Override
                    public void onNext(String agreement) {
                        showAgreement(agreement);
                    }

                    public void showAgreement(String agreement) {
                        getView().onLoadSuccess();
                        getView().onLoaded(agreement);
                    }
                });
    }
}
