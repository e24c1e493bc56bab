/*
 * A province name with its cities, set once in the constructor; with City and County it forms a
 * three-level tree of place names.
 */
package com.telteza.business.widget.addresspicker.bean;

import java.util.List;

/**
 * 省份
 */
public class Province {
    private String areaName;
    private List<City> cities;

    public Province(String areaName, List<City> cities) {
        this.areaName = areaName;
        this.cities = cities;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
