/*
 * Read-only version record: the private fields have no setters, so they stay null unless filled by
 * reflection-based deserialisation.
 */
package com.telteza.business.model;

import java.io.Serializable;

/**
 * app版本信息
 */
public class AppVersion implements Serializable {
    private String newVersion;
    private String apkUrl;
    private String updateDescription;

    public String getNewVersion() {
        return newVersion;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }
}
