/*
 * Response carrying an AppVersion as its data, on top of the fields shared through CommonResponse.
 */
package com.telteza.business.response;

import com.telteza.business.model.AppVersion;

/**
 * app版本
 */
public class AppVersionResponse extends CommonResponse {
    private AppVersion data;

    public void setData(AppVersion data) {
        this.data = data;
    }

    public AppVersion getData() {
        return data;
    }
}
