/*
 * Loads stored notification messages from the local database and shows them as a list, or shows
 * the error message if loading fails. The database query is wrapped in an OnSubscribe handed to
 * NotifyMsgLoader, so it runs when that observable is subscribed rather than when loadMessages
 * builds it. The subscription joins the CompositeSubscription created in the constructor.
 */
package com.telteza.business.presenter;

import com.telteza.business.App;
import com.telteza.business.biz.NotifyMsgLoader;
import com.telteza.business.model.NotifyMessage;
import com.telteza.business.utils.DBManager;
import com.telteza.business.view.ISystemMessageView;

import java.lang.ref.WeakReference;
import java.util.List;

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

    public void loadMessages(){
        Observable.OnSubscribe<List<NotifyMessage>> subscribe = subscriber ->
                subscriber.onNext(DBManager.getHelper(App.context).queryNotifies());

        Subscription subscription = notifyMsgLoader.loadNotifyMessages(subscribe)
                .subscribe(list -> view.get().showMessages(list),
                        error -> view.get().showMessage(error.getMessage()));

        subscriptions.add(subscription);

    }
}
