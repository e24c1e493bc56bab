/*
 * Creates the publish-service presenter, which holds its view only through a WeakReference and
 * adds no request logic.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IPublishServiceView;

import java.lang.ref.WeakReference;

public class PublishServicePresenter extends BasePresenter<IPublishServiceView> {
    public PublishServicePresenter(IPublishServiceView view) {
        this.view = new WeakReference<>(view);
    }
}
