/*
 * Turns a caller-supplied subscribe action into an Observable of strings that runs through the
 * shared schedulers.
 */
package com.telteza.business.biz;

import rx.Observable;

public class CacheManageLoader extends ObjectLoader {

    public Observable<String> loadCache(Observable.OnSubscribe<String> onSubscribe) {
        return applySchedulers(Observable.create(onSubscribe));
    }
}
