/*
 * Parses region.json off the main thread into provinces whose cities hold county names, then shows
 * three side-by-side NumberPickers in a dialog. Changing the province refills cities and counties,
 * and changing the city refills counties. On confirm, the three current indexes are mapped back
 * into the lists and the chosen objects go to the callback. Hidden columns still exist and still
 * take part in the selection. The callback must be set before execute, since both outcomes call it
 * without a null check.
 */
package com.telteza.business.widget.addresspicker;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telteza.business.widget.addresspicker.bean.City;
import com.telteza.business.widget.addresspicker.bean.County;
import com.telteza.business.widget.addresspicker.bean.Province;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 功能描述: 后台读取 assets/region.json，再以省/市/区三列联动选择器弹出
 * execute 的参数为默认选中的省、市、区（按名称前缀匹配，如"湖北"匹配"湖北省"）
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    private Activity activity;
    private boolean hideProvince;
    private boolean hideCounty;
    private Callback callback;
    /**
     * Default names from execute, indexed by column (0 province, 1 city, 2 county); a shorter
     * array leaves the later columns at their first item.
     */
    private String[] selected;
    private List<Province> provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker countyPicker;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        selected = params;
        List<Province> result = new ArrayList<>();
        // The file must be a JSON array of objects, each with a name and a cities array; each city
        // needs a name and a counties array of strings.
        try (InputStreamReader reader = new InputStreamReader(activity.getAssets().open("region.json"), "UTF-8")) {
            for (JsonElement p : new JsonParser().parse(reader).getAsJsonArray()) {
                List<City> cities = new ArrayList<>();
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                    JsonObject city = c.getAsJsonObject();
                    List<County> counties = new ArrayList<>();
                    for (JsonElement name : city.getAsJsonArray("counties")) {
                        counties.add(new County(name.getAsString()));
                    }
                    cities.add(new City(city.get("name").getAsString(), counties));
                }
                result.add(new Province(p.getAsJsonObject().get("name").getAsString(), cities));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or format error yields null, which onPostExecute treats the same as an
            // empty list.
            return null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<Province> result) {
        if (result == null || result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        provinces = result;
        LinearLayout layout = new LinearLayout(activity);
        provincePicker = addPicker(layout, hideProvince);
        cityPicker = addPicker(layout, false);
        countyPicker = addPicker(layout, hideCounty);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> showCities());
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> showCounties());
        // Cascades through showCities and showCounties, so all three columns are filled before the
        // dialog appears.
        showProvinces();
        // 默认选中只作用于首次显示，之后联动的列都从第一项开始
        selected = new String[0];
        new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Picker values are indexes into the same lists that are displayed, so they
                    // map straight back to Province, City and County objects.
                    Province province = provinces.get(provincePicker.getValue());
                    City city = province.getCities().get(cityPicker.getValue());
                    callback.onAddressPicked(province, city, city.getCounties().get(countyPicker.getValue()));
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout, boolean hide) {
        NumberPicker picker = new NumberPicker(activity);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setVisibility(hide ? View.GONE : View.VISIBLE);
        // A width of 0 with weight 1 gives each visible picker an equal share; a GONE picker takes
        // no space, so the others widen.
        layout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void showProvinces() {
        setItems(provincePicker, provinces, Province::getAreaName, 0);
        showCities();
    }

    private void showCities() {
        setItems(cityPicker, provinces.get(provincePicker.getValue()).getCities(), City::getAreaName, 1);
        showCounties();
    }

    private void showCounties() {
        // Reads the current province and city values, so it must run after those two pickers have
        // been refilled.
        List<County> counties = provinces.get(provincePicker.getValue()).getCities().get(cityPicker.getValue()).getCounties();
        setItems(countyPicker, counties, County::getAreaName, 2);
    }

    // 更换选项前先清空旧的显示值，否则新的最大值与旧数组长度不符会抛异常
    private <T> void setItems(NumberPicker picker, List<T> items, Func1<T, String> name, int column) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = name.call(items.get(i));
        }
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            // Prefix match: with selected {"湖北", …}, the province column picks the first name that
            // starts with "湖北"; no match leaves index 0.
            if (column < selected.length && names[i].startsWith(selected[column])) {
                index = i;
                break;
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // A province with no cities, or a city with no counties, gives a max of -1, which
        // NumberPicker rejects with IllegalArgumentException, so every level needs at least one
        // entry.
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
    }

    /**
     * onAddressInitFailed runs when parsing fails or the file holds no provinces; onAddressPicked
     * runs only on confirm.
     */
    public interface Callback {

        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
