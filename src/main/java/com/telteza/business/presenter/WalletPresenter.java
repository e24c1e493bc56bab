/*
 * Wallet presenter that only stores its view in a WeakReference; it creates no loader and no
 * subscription set.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IWalletView;

import java.lang.ref.WeakReference;

public class WalletPresenter extends BasePresenter<IWalletView> {
    public WalletPresenter(IWalletView view) {
        this.view = new WeakReference<IWalletView>(view);
    }
}
