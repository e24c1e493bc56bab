/*
 * Paired callbacks: show a loading indicator before work, hide it after.
 */
package com.telteza.business.view;

public interface ILoadingView {

    void showLoading();

    void hideLoading();
}
