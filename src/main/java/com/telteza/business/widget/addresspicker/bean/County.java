/*
 * A county that holds only a name, set once by the constructor.
 */
package com.telteza.business.widget.addresspicker.bean;

/**
 * 区县
 */
public class County {
    private String areaName;

    public County(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
