/*
 * Builds the person-info presenter by wrapping the given view in a WeakReference and adds no
 * further behavior.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IPersonInfoView;

import java.lang.ref.WeakReference;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoView> {
    public PersonInfoPresenter(IPersonInfoView view){
        this.view = new WeakReference<>(view);
    }
}
