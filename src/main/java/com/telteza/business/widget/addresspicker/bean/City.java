/*
 * A city name with its counties, set once in the constructor; getCounties returns the stored list
 * itself, not a copy.
 */
package com.telteza.business.widget.addresspicker.bean;

import java.util.List;

/**
 * 城市
 */
public class City {
    private String areaName;
    private List<County> counties;

    public City(String areaName, List<County> counties) {
        this.areaName = areaName;
        this.counties = counties;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }
}
