/*
 * Holds only a weak reference to its view; it creates no loaders and no subscription set.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IMyTaskFragmentView;

import java.lang.ref.WeakReference;

public class MyTaskFragmentPresenter extends BasePresenter<IMyTaskFragmentView> {
    public MyTaskFragmentPresenter(IMyTaskFragmentView view) {
        this.view = new WeakReference<>(view);
    }
}
