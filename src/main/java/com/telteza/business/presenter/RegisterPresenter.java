/*
 * Creates the register presenter, holding its view only through a WeakReference, with no request
 * logic.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IRegisterView;

import java.lang.ref.WeakReference;

public class RegisterPresenter extends BasePresenter<IRegisterView> {
    public RegisterPresenter(IRegisterView view){
        this.view = new WeakReference<>(view);
    }
}
