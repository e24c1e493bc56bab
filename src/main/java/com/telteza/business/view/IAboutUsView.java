/*
 * Adds delivery of app version info to the base message callback.
 */
package com.telteza.business.view;

import com.telteza.business.response.AppVersionResponse;

public interface IAboutUsView extends IBaseView {

    void showVersionInfo(AppVersionResponse versionResponse);
}
