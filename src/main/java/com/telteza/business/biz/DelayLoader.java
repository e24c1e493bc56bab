/*
 * Provides a one-second timer: an Observable that emits no items and completes after delayMillis.
 */
package com.telteza.business.biz;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class DelayLoader extends ObjectLoader {

    private long delayMillis = 1000;

    public Observable delay() {
        return applySchedulers(Observable.empty().delay(delayMillis, TimeUnit.MILLISECONDS));
    }
}
