/*
 * Adds delivery of app version info to the base message callback.
 */
package com.telteza.business.view;

import com.telteza.business.response.AppVersionResponse;

public interface IMainView extends IBaseView {

    void showVersionInfo(AppVersionResponse version);
}
