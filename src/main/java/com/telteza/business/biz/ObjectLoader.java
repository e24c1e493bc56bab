/*
 * Base for all loaders; applySchedulers gives any Observable the app's threading and throttling.
 */
package com.telteza.business.biz;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ObjectLoader {

    /**
     * throttleFirst passes one emission and drops any others in the next second; subscribing and
     * unsubscribing happen on the I/O pool, and results arrive on the main thread.
     */
    protected Observable applySchedulers(Observable observable) {
        return observable
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
