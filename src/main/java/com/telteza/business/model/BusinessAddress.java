/*
 * Write-only holder of an area and an address; with no getters, its values leave it only through
 * serialisation.
 */
package com.telteza.business.model;

import java.io.Serializable;

/**
 * 门店地址
 */
public class BusinessAddress implements Serializable {
    // 省 市 区，以空格分隔
    private String area;
    private String address;

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
