/*
 * One callback, showAuthorError, that a screen implements to present that error.
 */
package com.telteza.business.view;

public interface IAuthorErrorView {

    void showAuthorError();
}
