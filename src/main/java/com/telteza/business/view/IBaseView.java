/*
 * Shared message callback that the screen-level view interfaces here extend.
 */
package com.telteza.business.view;

public interface IBaseView {

    void showMessage(String message);
}
