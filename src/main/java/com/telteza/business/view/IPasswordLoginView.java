/*
 * Combines message, loading and login-outcome callbacks, and declares nothing of its own.
 */
package com.telteza.business.view;

public interface IPasswordLoginView extends IBaseView , ILoadingView, ILoginStatusView {
}
