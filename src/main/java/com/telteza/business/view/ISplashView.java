/*
 * Reports which of two states holds at start: logged in or not logged in.
 */
package com.telteza.business.view;

public interface ISplashView extends IBaseView {

    void onLoggedIn();

    void onNotLoggedIn();
}
