// Stand-in for XPopupExt, written for this app: a bottom sheet with province / city / area wheels
// (tags "options1", "options2", "options3") over the City tree given to setData. A level with
// nothing to pick is reported as an empty City (label "", value ""), never null.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.bean.City;
import com.lxj.xpopupext.listener.CityPickerListener;

import java.util.ArrayList;
import java.util.List;

public class CityPickerPopup extends BottomPopupView {
    private final List<City> provinces = new ArrayList<>();
    private CityPickerListener cityPickerListener;

    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker areaWheel;

    public CityPickerPopup(Context context) {
        super(context);
    }

    /** The province list; every element must be a City (the app passes a List of Any holding Cities). */
    public CityPickerPopup setData(List<?> data) {
        provinces.clear();
        if (data != null) {
            for (Object item : data) {
                provinces.add((City) item);
            }
        }
        if (provinceWheel != null) {
            fill(provinceWheel, provinces);
            fillFromProvince();
        }
        return this;
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        this.cityPickerListener = listener;
        return this;
    }

    @Override
    protected View createContentView() {
        Context context = getContext();
        provinceWheel = PickerViews.wheel(context, "options1");
        cityWheel = PickerViews.wheel(context, "options2");
        areaWheel = PickerViews.wheel(context, "options3");
        fill(provinceWheel, provinces);
        fillFromProvince();
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillFromProvince();
            notifyChange();
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(areaWheel, pick(pick(provinces, provinceWheel).getChildren(), cityWheel).getChildren());
            notifyChange();
        });
        areaWheel.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChange());
        return PickerViews.sheet(context, v -> dismiss(), v -> {
            City province = pick(provinces, provinceWheel);
            City city = pick(province.getChildren(), cityWheel);
            City area = pick(city.getChildren(), areaWheel);
            dismiss();
            if (cityPickerListener != null) {
                cityPickerListener.onCityConfirm(province, city, area, v);
            }
        }, provinceWheel, cityWheel, areaWheel);
    }

    private void fillFromProvince() {
        City province = pick(provinces, provinceWheel);
        fill(cityWheel, province.getChildren());
        fill(areaWheel, pick(province.getChildren(), cityWheel).getChildren());
    }

    private void notifyChange() {
        if (cityPickerListener != null) {
            City province = pick(provinces, provinceWheel);
            City city = pick(province.getChildren(), cityWheel);
            cityPickerListener.onCityChange(province, city, pick(city.getChildren(), areaWheel));
        }
    }

    /** The City at the wheel's position, or an empty City when the list has none there. */
    private static City pick(List<City> items, NumberPicker wheel) {
        int index = wheel.getValue();
        if (index >= 0 && index < items.size() && items.get(index) != null) {
            return items.get(index);
        }
        return new City("", "", new ArrayList<>());
    }

    /** Shows the labels of items on the wheel (one blank entry when empty) and selects the first. */
    private static void fill(NumberPicker wheel, List<City> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
    }
}
