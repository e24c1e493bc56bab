/*
 * Shows the cache size text, then either logout success or an error message string.
 */
package com.telteza.business.view;

public interface ISettingsView extends IBaseView ,IAuthorErrorView,ILoadingView{

    void showCacheSize(String cacheSize);

    void showLogoutSuccess();

    void showLogoutError(String error);
}
