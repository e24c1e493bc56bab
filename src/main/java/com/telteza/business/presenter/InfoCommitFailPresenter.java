/*
 * Only holds the info-commit-fail view weakly; with no subscriptions created, detachView just
 * clears that reference.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IInfoCommitFailView;

import java.lang.ref.WeakReference;

/**
 * 仅控制View层显示而无任何逻辑的Presenter
 */
public class InfoCommitFailPresenter extends BasePresenter<IInfoCommitFailView> {

    public InfoCommitFailPresenter(IInfoCommitFailView view) {
        this.view = new WeakReference<IInfoCommitFailView>(view);
    }
}
