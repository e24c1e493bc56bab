package com.telteza.business.presenter;

import com.telteza.business.App;
import com.telteza.business.biz.NotifyMsgLoader;
import com.telteza.business.utils.DBManager;
import com.telteza.business.view.ISystemMessageView;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SystemMessagePresenter extends BasePresenter<ISystemMessageView> {

    private NotifyMsgLoader notifyMsgLoader;

    public SystemMessagePresenter(ISystemMessageView view) {
        this.view = new WeakReference<>(view);
        notifyMsgLoader = new NotifyMsgLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * Reads stored notify messages from the local database, so no connectivity check is made.
     */
    public void loadMessages(){
        Observable.OnSubscribe subscribe = (Observable.OnSubscribe<Object>) subscriber ->
                subscriber.onNext(DBManager.getHelper(App.context).queryNotifyMsgs());

        // The list goes to showMessages; a failure shows the throwable's message.
        Subscription subscription = notifyMsgLoader.loadNotifyMessages(subscribe)
                .a(list -> (view.get()).showMessages(list),
                        error -> (view.get()).showMessage(error.getMessage()));

        subscriptions.a(subscription);

    }
}
