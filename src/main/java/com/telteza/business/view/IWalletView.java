/*
 * Marker interface that carries only the inherited showMessage callback.
 */
package com.telteza.business.view;

public interface IWalletView extends IBaseView {
}
