/*
 * Combines message, loading, login-outcome and SMS countdown callbacks, and declares nothing of
 * its own.
 */
package com.telteza.business.view;

public interface ILoginView extends IBaseView ,ILoadingView ,ILoginStatusView,ISMSView{

}
