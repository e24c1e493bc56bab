/*
 * Runs a caller-supplied action that emits lists of notification messages off the main thread and
 * delivers them on the main thread.
 */
package com.telteza.business.biz;

import com.telteza.business.model.NotifyMessage;

import java.util.List;

import rx.Observable;

public class NotifyMsgLoader extends ObjectLoader {

    public Observable<List<NotifyMessage>> loadNotifyMessages(Observable.OnSubscribe<List<NotifyMessage>> onSubscribe) {
        return applySchedulers(Observable.create(onSubscribe));
    }
}
