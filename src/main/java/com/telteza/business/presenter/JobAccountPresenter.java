/*
 * Keeps the job account view in a weak reference; it starts no work, so detachView only clears the
 * reference.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IJobAccountView;

import java.lang.ref.WeakReference;

/**
 * 仅控制View层显示而无任何逻辑的Presenter
 */
public class JobAccountPresenter extends BasePresenter<IJobAccountView> {

    public JobAccountPresenter(IJobAccountView view) {
        this.view = new WeakReference<IJobAccountView>(view);
    }
}
